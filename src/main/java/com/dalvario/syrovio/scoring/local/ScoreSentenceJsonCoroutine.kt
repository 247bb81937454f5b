/*
 * Runs the native scorer synchronously with the engine's log-prob bytes and dimensions, the
 * session's phoneme metadata, the sentence, scale, audio as little-endian bytes, duration and
 * contour, and returns its JSON string.
 */
package com.dalvario.syrovio.scoring.local

import uniffi.scoring_core.scoreSentenceJson

/** FFI wrapper for [scoreSentenceJson]. */
internal class ScoreSentenceJsonCoroutine(
    private val engine: LogProbs,
    private val phonemes: ScoringSession,
    private val sentence: String,
    private val scoreScale: Double,
    private val audioSamples: FloatArray,
    private val durationSec: Double,
    private val contourJson: String?,
) {
    /**
     * contourJson must be non-null here, because a null value throws NullPointerException before
     * the native call.
     */
    operator fun invoke(): String =
        scoreSentenceJson(
            engine.bytes,
            engine.frames.toUInt(),
            engine.vocab.toUInt(),
            phonemes.metadataJson,
            sentence,
            scoreScale,
            floatsToLittleEndianBytes(audioSamples),
            durationSec,
            contourJson!!,
        )
}
