/*
 * Holds one segment's score: a required segment id, with an index and overall value that default
 * to null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SegmentScoreDto(
    @SerializedName("segment_id") val segmentId: String,
    @SerializedName("idx")        val idx: Int? = null,
    @SerializedName("overall")    val overall: Double? = null
)
