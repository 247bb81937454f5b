/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.dalvario.syrovio.scoring.local;

public interface DividerLayout {
}
