/*
 * Class with no fields or methods; instances carry no state.
 */
package com.dalvario.syrovio.scoring.local;

public final class ScoringPlaceholder {
}
