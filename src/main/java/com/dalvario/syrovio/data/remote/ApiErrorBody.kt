package com.dalvario.syrovio.data.remote

import com.google.gson.annotations.SerializedName

/** Backend error envelope: { error?, message?, min_version? }. */
data class ApiErrorBody(
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("min_version") val minVersion: String? = null,
)
