package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/** A referral code and its share URL. */
data class ReferralCodeResponse(
    @SerializedName("code")      val code: String,
    @SerializedName("share_url") val shareUrl: String,
)
