/*
 * Gson request body carrying the single code for email verification.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(
    @SerializedName("code") val code: String,
)
