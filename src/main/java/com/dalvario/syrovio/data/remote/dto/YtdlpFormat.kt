/*
 * Gson mapping of one media format entry that pairs a required format id and extension with
 * optional resolution, codec and note details.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class YtdlpFormat(
    @SerializedName("format_id")   val formatId: String,
    @SerializedName("ext")         val ext: String,
    @SerializedName("resolution")  val resolution: String? = null,
    @SerializedName("vcodec")      val vcodec: String? = null,
    @SerializedName("acodec")      val acodec: String? = null,
    @SerializedName("format_note") val formatNote: String? = null
)
