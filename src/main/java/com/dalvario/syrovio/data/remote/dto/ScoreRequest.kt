/*
 * Request body naming a single recording by its "recording_id".
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ScoreRequest(
    @SerializedName("recording_id") val recordingId: String
)
