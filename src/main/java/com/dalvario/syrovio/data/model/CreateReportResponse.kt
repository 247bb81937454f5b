package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response to filing a content report: `{ id, created_at }`.
 */
data class CreateReportResponse(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: String,
)
