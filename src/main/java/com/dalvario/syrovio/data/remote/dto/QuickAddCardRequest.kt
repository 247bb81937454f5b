/*
 * Gson request body naming the language, word and dialect for a quick-add; all three are non-null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class QuickAddCardRequest(
    @SerializedName("language")
    val language: String,
    @SerializedName("word")
    val word: String,
    @SerializedName("dialect")
    val dialect: String
)
