package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

// ── Shadowing recording DTOs ──────────────────────────────────────────────────

data class RecordingPresignRequest(
    @SerializedName("segment_id")   val segmentId: String,
    @SerializedName("duration_ms")  val durationMs: Int,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("client")       val client: String = "android"
)
