/*
 * Reply to a presign request, giving the new recording's id and upload URL.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RecordingPresignResponse(
    @SerializedName("recording_id") val recordingId: String,
    @SerializedName("upload_url")   val uploadUrl: String
)
