/*
 * Request body holding only the email address, under the key "email".
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(@SerializedName("email") val email: String)
