/*
 * Carries an avatar file's content type, size in bytes and file name under the API's snake_case
 * keys.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AvatarPresignRequest(
    @SerializedName("content_type") val contentType: String,
    @SerializedName("size_bytes") val sizeBytes: Long,
    @SerializedName("filename") val filename: String,
)
