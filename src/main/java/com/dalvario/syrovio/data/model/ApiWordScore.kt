/*
 * Reads one word's pronunciation result, where the text and score can arrive under different JSON
 * keys, and turns it into a WordScore with whole-number scores.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * 单词级评分的 API 响应模型
 */
data class ApiWordScore(
    @SerializedName("word")           val word         : String? = null,
    @SerializedName("text")           val text         : String? = null,
    @SerializedName("accuracy_score") val accuracyScore: Double? = null,
    @SerializedName("accuracy")       val accuracy     : Double? = null,
    @SerializedName("score")          val score        : Double? = null,
    @SerializedName("error_type")     val errorType    : String? = null,
    @SerializedName("phonemes")       val phonemes     : List<ApiPhoneme>? = null,
) {
    fun toWordScore(): WordScore {
        // text is used before word, and when both are null the text is empty.
        val resolvedText = text ?: word ?: ""
        // Takes the first non-null of score, accuracy_score and accuracy, and rounds a half up, so
        // 72.5 becomes 73. With none of them present the score is 0.
        val resolvedScore = (score ?: accuracyScore ?: accuracy ?: 0.0).roundToInt()
        // A missing error type becomes the literal "None" and missing phonemes give an empty list.
        // Each phoneme score is rounded the same way.
        return WordScore(
            text      = resolvedText,
            score     = resolvedScore,
            errorType = errorType ?: "None",
            phonemes  = phonemes?.map { PhonemeScore(it.phoneme, it.score.roundToInt()) }
                ?: emptyList(),
        )
    }
}
