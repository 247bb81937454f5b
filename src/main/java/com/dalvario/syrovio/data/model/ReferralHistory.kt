package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Referral history plus the qualified count and cap.
 */
data class ReferralHistory(
    @SerializedName("referrals")       val referrals: List<Referral>,
    @SerializedName("qualified_count") val qualifiedCount: Int,
    @SerializedName("cap")             val cap: Int,
)
