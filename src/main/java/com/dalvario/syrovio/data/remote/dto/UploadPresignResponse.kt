/*
 * Gson-mapped reply pairing a source id with the URL to upload to.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UploadPresignResponse(
    @SerializedName("source_id") val sourceId: String,
    @SerializedName("upload_url") val uploadUrl: String,
)
