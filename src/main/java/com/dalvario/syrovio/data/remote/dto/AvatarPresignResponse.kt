package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Where to PUT the avatar bytes, and the URL the profile then points at. */
data class AvatarPresignResponse(
    @SerializedName("upload_url") val uploadUrl: String,
    @SerializedName("avatar_url") val avatarUrl: String,
)
