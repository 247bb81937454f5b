/*
 * Marker interface with no members and no behavior of its own.
 */
package com.dalvario.syrovio.scoring.local;

public interface ScoringMarker {}
