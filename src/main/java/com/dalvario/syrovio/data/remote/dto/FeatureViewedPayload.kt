/*
 * Names a viewed feature for Gson to serialize; detail defaults to null when omitted.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FeatureViewedPayload(
    @SerializedName("feature") val feature: String,
    @SerializedName("detail") val detail: String? = null,
)
