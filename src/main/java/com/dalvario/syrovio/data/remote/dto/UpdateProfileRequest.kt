/*
 * Partial profile update; fields left unset stay null and, under Gson's defaults, are omitted from
 * the JSON.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null
)
