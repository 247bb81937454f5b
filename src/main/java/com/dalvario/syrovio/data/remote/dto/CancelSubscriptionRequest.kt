/*
 * Carries a subscription cancellation's required reason code and optional free-text note as a JSON
 * body.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionRequest(
    @SerializedName("reason_code") val reasonCode: String,
    @SerializedName("reason_note") val reasonNote: String? = null,
)
