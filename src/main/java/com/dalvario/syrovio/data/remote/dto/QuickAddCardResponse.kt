/*
 * Gson maps the snake_case keys onto these fields; display_ipa and phoneme_sequence are nullable,
 * so either may be absent.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class QuickAddCardResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("word")
    val word: String,
    @SerializedName("word_id")
    val wordId: String,
    @SerializedName("display_ipa")
    val displayIpa: String? = null,
    @SerializedName("phoneme_sequence")
    val phonemeSequence: List<String>? = null
)
