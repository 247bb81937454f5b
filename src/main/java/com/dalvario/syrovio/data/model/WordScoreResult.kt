/*
 * Holds one word's rounded accuracy and phoneme scores; engine "local" or "device" marks a quick
 * estimate.
 */
package com.dalvario.syrovio.data.model

data class WordScoreResult(
    val accuracy: Int,
    val confidence: Double?,
    val phonemes: List<PhonemeScore>,
    val engine: String? = null   // "local"/"device" → quick estimate
) {
    val isQuickEstimate: Boolean get() = engine == "local" || engine == "device"
}
