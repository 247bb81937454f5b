package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * 原始评分 JSON → UI Score。
 */
data class ApiScore(
    @SerializedName("overall") val overall: Double? = null,
    @SerializedName("accuracy") val accuracy: Double? = null,
    @SerializedName("completeness") val completeness: Double? = null,
    @SerializedName("fluency") val fluency: Double? = null,
    @SerializedName("prosody") val prosody: Double? = null,
    @SerializedName("word_scores") val wordScores: List<ApiWordScore>? = null,
    @SerializedName("word_scores_json") val wordScoresJson: List<ApiWordScore>? = null,
    @SerializedName("engine") val engine: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("scoring_detail") val scoringDetail: String? = null,
) {
    /**
     * @param serverEngine 服务端给出的引擎；null 时退到内嵌 score.engine。
     */
    fun toScore(serverEngine: String? = null): Score = Score(
        overallScore = overall?.roundToInt() ?: 0,
        accuracyScore = accuracy?.roundToInt(),
        completenessScore = completeness?.roundToInt(),
        fluencyScore = fluency?.roundToInt(),
        prosodyScore = prosody?.roundToInt(),
        words = (wordScores ?: wordScoresJson ?: emptyList()).map { it.toWordScore() },
        engine = ScoringEngine.fromWire(serverEngine ?: engine),
        mode = ScoringMode.fromWire(mode),
        scoringDetail = scoringDetail,
    )
}
