package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 썸네일 업로드 presigned URL 발급 요청.
 */
data class ThumbnailPresignRequest(
    /** 업로드할 썸네일의 콘텐츠 타입 */
    @SerializedName("content_type") val contentType: String,
    /** 업로드 크기(바이트) */
    @SerializedName("size_bytes") val sizeBytes: Long
)
