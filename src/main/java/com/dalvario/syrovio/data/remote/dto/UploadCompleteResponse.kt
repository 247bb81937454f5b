/*
 * Gson-mapped reply to upload completion, giving the source id, media id, a status string and an
 * optional title.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UploadCompleteResponse(
    @SerializedName("source_id") val sourceId: String,
    @SerializedName("media_id") val mediaId: String,
    @SerializedName("status") val status: String,
    @SerializedName("title") val title: String? = null,
)
