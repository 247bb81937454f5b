package com.dalvario.syrovio.data.remote.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 단일 텔레메트리 이벤트.
 */
data class TelemetryEvent(
    /** 이벤트 식별자 */
    @SerializedName("id") val id: String,
    /** 이벤트 종류 */
    @SerializedName("type") val type: String,
    /** 발생 시각 */
    @SerializedName("occurred_at") val occurredAt: String,
    /** 이벤트별 페이로드 객체 */
    @SerializedName("payload") val payload: JsonObject
)
