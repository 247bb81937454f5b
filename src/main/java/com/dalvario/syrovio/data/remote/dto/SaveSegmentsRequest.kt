/*
 * Body sending a list of segment operations under the JSON key operations.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SaveSegmentsRequest(
    @SerializedName("operations") val operations: List<SegmentOp>
)
