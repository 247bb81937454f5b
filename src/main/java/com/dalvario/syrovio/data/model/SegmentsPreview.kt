/*
 * Wraps a list of segment previews with a total count, which default to empty and zero.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class SegmentsPreview(
    @SerializedName("segments") val segments: List<SegmentPreview> = emptyList(),
    @SerializedName("total")    val total: Int = 0,
)
