/*
 * Models one segment edit operation as JSON, with a required op string and optional id, time,
 * text, index and id-list fields.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field but op defaults to null, so Kotlin callers name only the fields an operation uses.
 */
data class SegmentOp(
    @SerializedName("op")              val op: String,
    @SerializedName("id")              val id: String? = null,
    @SerializedName("start_ms")        val startMs: Int? = null,
    @SerializedName("end_ms")          val endMs: Int? = null,
    @SerializedName("text")            val text: String? = null,
    @SerializedName("word_index")      val wordIndex: Int? = null,
    @SerializedName("client_temp_ids") val clientTempIds: List<String>? = null,
    @SerializedName("first_id")        val firstId: String? = null,
    @SerializedName("second_id")       val secondId: String? = null
)
