/*
 * Holds one score as read from JSON through Gson: an overall value, optional sub-scores, per-word
 * results, and the engine and mode that produced it.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("overall_score") val overallScore: Int,
    @SerializedName("accuracy_score") val accuracyScore: Int? = null,
    @SerializedName("completeness_score") val completenessScore: Int? = null,
    @SerializedName("fluency_score") val fluencyScore: Int? = null,
    @SerializedName("prosody_score") val prosodyScore: Int? = null,
    @SerializedName("words") val words: List<WordScore> = emptyList(),
    @SerializedName("engine") val engine: ScoringEngine,
    @SerializedName("mode") val mode: ScoringMode,
    @SerializedName("scoring_detail") val scoringDetail: String? = null,
) {
    /**
     * Uses [scoringDetail] when the server sent it; otherwise checks whether
     * any word carries phonemes.
     */
    val hasPhonemeDetail: Boolean
        get() {
            // An explicit scoringDetail wins even when words carry phonemes; for example, "word"
            // gives false whatever the word list holds.
            if (scoringDetail != null) return scoringDetail == "phoneme"
            // Fallback for payloads without scoring_detail; an empty word list gives false.
            return words.any { it.phonemes.isNotEmpty() }
        }
}
