/*
 * Bundles one deck card's accuracy with its per-phoneme scores, which Gson writes under snake_case
 * keys.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceWordScoreRequest(
    @SerializedName("deck_card_id") val deckCardId: String,
    @SerializedName("accuracy") val accuracy: Double,
    @SerializedName("phoneme_scores") val phonemeScores: List<DevicePhonemeScoreDto>,
)
