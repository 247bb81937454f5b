/*
 * Wraps one call to the native scoreWordJson as a suspend function of a coroutine scope and
 * returns its JSON result; the scope argument itself is not used.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File
import kotlinx.coroutines.CoroutineScope
import uniffi.scoring_core.scoreWordJson

class ScoreWordAction(
    private val audio: LogProbs,
    private val request: ScoringSession,
    private val language: String,
    private val config: LocalScorer,
    private val words: List<*>,
    private val dialect: String,
    private val modelFile: File,
    private val options: ScoringPreferences,
    private val samples: FloatArray,
    private val word: String?,
) : suspend (CoroutineScope) -> String {
    /**
     * The words list is serialized with the scorer's Gson. word must be non-null here, or the !!
     * throws.
     */
    override suspend fun invoke(scope: CoroutineScope): String = scoreWordJson(audio.bytes, audio.frames.toUInt(), audio.vocab.toUInt(), request.metadataJson, language, config.gson.toJson(words), dialect, modelFile.absolutePath, options.userL1, options.l1Tolerance, samples.size / 16.0, word!!)
}
