/*
 * Maps the remote word-score DTO into the model, rounding every score to an Int.
 */
@file:JvmName("WordScoreResultKt")

package com.dalvario.syrovio.data.model

import com.dalvario.syrovio.data.remote.dto.WordScoreDto
import kotlin.math.roundToInt

/**
 * roundToInt rounds halves upward, so 72.5 becomes 73.
 */
fun WordScoreDto.toWordScoreResult() = WordScoreResult(
    accuracy = accuracy.roundToInt(),
    confidence = confidence,
    phonemes = phonemeScores.map { PhonemeScore(it.phoneme, it.score.roundToInt()) },
    engine = engine
)
