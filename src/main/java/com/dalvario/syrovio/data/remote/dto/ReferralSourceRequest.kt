package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

// ── Referral / attribution DTOs ───────────────────────────────────────────────

data class ReferralSourceRequest(
    @SerializedName("source")      val source: String,
    @SerializedName("detail")      val detail: String? = null,
    @SerializedName("client")      val client: String = "android",
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("app_name")    val appName: String? = null,
)
