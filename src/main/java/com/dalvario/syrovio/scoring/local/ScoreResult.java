package com.dalvario.syrovio.scoring.local;

/**
 * Declares no methods, so any class can implement it.
 */
public interface ScoreResult {
}
