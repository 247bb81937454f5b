package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Server-side curation request status: `pending`, `granted`, `denied`, `expired`,
 * `withdrawn`.
 */
enum class CurationRequestStatus {
    /**
     * Gson matches these names exactly and case-sensitively. Mixed-case or unknown values get the
     * lenient PENDING fallback only via fromWire.
     */
    @SerializedName("pending") PENDING,
    @SerializedName("granted") GRANTED,
    @SerializedName("denied") DENIED,
    @SerializedName("expired") EXPIRED,
    @SerializedName("withdrawn") WITHDRAWN,
    ;

    companion object {
        /**
         * Case-insensitive parse with a `pending` fallback rather than throwing on an
         * unknown/absent value.
         */
        fun fromWire(wire: String?): CurationRequestStatus = when (wire?.lowercase()) {
            "granted" -> GRANTED
            "denied" -> DENIED
            "expired" -> EXPIRED
            "withdrawn" -> WITHDRAWN
            "pending" -> PENDING
            else -> PENDING
        }
    }
}
