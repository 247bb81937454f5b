package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 소스 제출 응답.
 *
 * 생성된 Source 와 미디어 식별자, 처리 상태를 돌려준다.
 */
data class SourcesSubmitResponse(
    /** 소스 식별자 */
    @SerializedName("source_id") val sourceId: String,
    /** 미디어 식별자 */
    @SerializedName("media_id") val mediaId: String,
    /** 처리 상태 */
    @SerializedName("status") val status: String,
    /** 플랫폼 키 (있으면) */
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
