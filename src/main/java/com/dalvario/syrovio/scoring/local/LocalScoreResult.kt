package com.dalvario.syrovio.scoring.local

/**
 * 本地化打分结果
 */
class LocalScoreResult(
    val result: ScoredResult,
) : ScoreResult
