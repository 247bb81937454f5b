package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Cloud daily + monthly score counters. */
data class UsageCloudBlock(
    @SerializedName("scores_today") val scoresToday: UsageCounter? = null,
    @SerializedName("scores_this_month") val scoresThisMonth: UsageCounter? = null,
) {
    /** True when today's OR this month's scores cap is fully consumed. */
    val exhausted: Boolean
        get() = scoresToday?.remaining == 0L || scoresThisMonth?.remaining == 0L
}
