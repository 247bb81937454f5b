package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 소스 미리보기(썸네일) 응답 페이로드.
 */
data class SourcePreviewResponse(
    /** 콘텐츠 제목 */
    @SerializedName("title") val title: String?,
    /** 업로더/아티스트 — 없을 수 있음 */
    @SerializedName("author") val author: String?,
    /** 썸네일 이미지 URL — 없을 수 있음 */
    @SerializedName("thumbnail") val thumbnail: String?,
    /** 길이 (밀리초) */
    @SerializedName("duration_ms") val durationMs: Int?,
    /** 플랫폼 키 */
    @SerializedName("platform") val platform: String?,
    /** 영상 포함 여부 */
    @SerializedName("has_video") val hasVideo: Boolean = false,
    /** 플레이리스트 여부 */
    @SerializedName("is_playlist") val isPlaylist: Boolean = false,

    /** 가용 포맷 목록. 없으면 null. */
    @SerializedName("formats") val formats: List<YtdlpFormat>? = null
)
