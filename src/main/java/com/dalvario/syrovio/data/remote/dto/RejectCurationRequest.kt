/*
 * Body for rejecting a curation; the optional note is sent as response_note.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RejectCurationRequest(
    @SerializedName("response_note") val note: String? = null
)
