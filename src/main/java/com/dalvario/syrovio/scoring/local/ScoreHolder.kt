package com.dalvario.syrovio.scoring.local

/**
 * Wraps a single word result so it can be used where a DividerLayout is expected.
 */
class ScoreHolder(
    val score: ScoreResult.WordScoringResult,
) : DividerLayout
