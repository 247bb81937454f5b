/*
 * Gson mapping of a usage snapshot that nests daily and monthly cloud-score counters under scoring
 * and a cloud_lane feature flag under features.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordUsageSnapshot(
    @SerializedName("scoring") val scoring: Scoring? = null,
    @SerializedName("features") val features: Features? = null,
) {
    data class Scoring(
        @SerializedName("cloud_scores_today") val cloudScoresToday: Counter? = null,
        @SerializedName("cloud_scores_this_month") val cloudScoresThisMonth: Counter? = null,
    )

    /**
     * Used for both periods; remaining stays null when the key is absent.
     */
    data class Counter(
        @SerializedName("remaining") val remaining: Long? = null,
    )

    data class Features(
        @SerializedName("cloud_lane") val cloudLane: Boolean? = null,
    )
}
