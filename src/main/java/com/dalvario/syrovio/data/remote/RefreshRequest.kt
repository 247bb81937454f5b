package com.dalvario.syrovio.data.remote

import com.google.gson.annotations.SerializedName

/** Refresh request body carrying the refresh token. */
data class RefreshRequest(
    @SerializedName("refresh") val refresh: String,
)
