/*
 * Carries the decoded reply to a segment save: the segment list, plus a string-to-string "id_map"
 * that may be null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.model.Segment

data class SaveSegmentsResponse(
    @SerializedName("segments") val segments: ListResponse<Segment>,
    @SerializedName("id_map") val idMap: Map<String, String>? = null
)
