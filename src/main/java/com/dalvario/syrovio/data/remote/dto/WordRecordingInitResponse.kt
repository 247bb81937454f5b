/*
 * Gson reply with a recording id, an upload URL and the recording key that the practice and score
 * requests also carry.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordRecordingInitResponse(
    @SerializedName("recording_id") val recordingId: String,
    @SerializedName("recording_key") val recordingKey: String,
    @SerializedName("upload_url") val uploadUrl: String,
)
