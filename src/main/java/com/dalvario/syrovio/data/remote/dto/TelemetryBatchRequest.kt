package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 텔레메트리 batch POST 본문.
 */
data class TelemetryBatchRequest(
    /** 클라이언트 식별자 */
    @SerializedName("client") val client: String,
    /** 앱 버전. 없을 수 있음 */
    @SerializedName("app_version") val appVersion: String?,
    /** 앱 이름. 미설정 시 null */
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("events") val events: List<TelemetryEvent>
)
