package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Tokens returned by signup, login and Google sign-in. */
data class AuthTokens(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
