package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 썸네일 업로드 presigned URL 발급 응답.
 */
data class ThumbnailPresignResponse(
    /** 업로드용 presigned URL */
    @SerializedName("thumbnail_upload_url") val uploadUrl: String
)
