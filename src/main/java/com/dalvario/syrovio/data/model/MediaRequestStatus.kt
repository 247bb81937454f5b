/*
 * Maps a request's moderation state between lowercase wire strings and enum constants, through the
 * Gson annotations or the lenient fromWire parser.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/** Moderation state of a [MediaRequest] (wire values lowercase). */
enum class MediaRequestStatus {
    @SerializedName("pending") PENDING,
    @SerializedName("approved") APPROVED,
    @SerializedName("rejected") REJECTED;

    companion object {
        /**
         * Matching ignores case, and null or unknown strings become PENDING.
         */
        fun fromWire(s: String?): MediaRequestStatus = when (s?.lowercase()) {
            "pending" -> PENDING
            "approved" -> APPROVED
            "rejected" -> REJECTED
            else -> PENDING
        }
    }
}
