package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Upload counters and capabilities. */
data class UsageUploadsBlock(
    @SerializedName("allow_video_upload") val allowVideoUpload: Boolean = false,
    @SerializedName("total_bytes") val totalBytes: UsageCounter? = null,
)
