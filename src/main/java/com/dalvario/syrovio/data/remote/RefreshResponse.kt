package com.dalvario.syrovio.data.remote

import com.google.gson.annotations.SerializedName

/** Refresh response: the new access and refresh tokens. */
data class RefreshResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
