/*
 * Gson body that asks to score a recording, by its key, against a deck card id.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordScoreRequest(
    @SerializedName("recording_key") val recordingKey: String,
    @SerializedName("deck_card_id") val deckCardId: String,
)
