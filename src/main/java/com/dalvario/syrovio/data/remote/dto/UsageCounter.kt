package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/** A single used/cap/remaining counter; [cap] and [remaining] may be null. */
data class UsageCounter(
    @SerializedName("used") val used: Long = 0,
    @SerializedName("cap") val cap: Long? = null,
    @SerializedName("remaining") val remaining: Long? = null,
)
