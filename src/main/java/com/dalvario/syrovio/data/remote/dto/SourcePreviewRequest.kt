package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 소스 미리보기(썸네일) 요청 페이로드.
 */
data class SourcePreviewRequest(
    /** 미리보기할 소스 URL */
    @SerializedName("url") val url: String
)
