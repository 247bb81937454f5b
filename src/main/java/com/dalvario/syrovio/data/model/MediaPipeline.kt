package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Pipeline state for one media item.
 */
data class MediaPipeline(
    @SerializedName("phase") val phase: String,
    @SerializedName("progress") val progress: Double? = null,
    @SerializedName("stage") val stage: String? = null,
    @SerializedName("failed_step") val failedStep: String? = null,
)
