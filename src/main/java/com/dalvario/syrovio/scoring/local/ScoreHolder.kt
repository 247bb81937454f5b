package com.dalvario.syrovio.scoring.local

/**
 * Wraps a single ScoreResult so it can be used where a DividerLayout is expected.
 */
class ScoreHolder(
    val score: ScoreResult,
) : DividerLayout
