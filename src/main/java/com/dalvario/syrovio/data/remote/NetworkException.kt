package com.dalvario.syrovio.data.remote

import android.content.Context

import com.dalvario.syrovio.android.R

/**
 * Errors raised by the remote layer: [Unauthorized] when the session is no
 * longer accepted, [Http] for any other HTTP error status and [Transport]
 * wrapping a failure to reach the backend at all.
 */
sealed class NetworkException(message: String?) : Exception(message) {
    /** The session was rejected. */
    object Unauthorized : NetworkException("Unauthorized")

    /** Any other HTTP error status. [code] is the server's machine-readable
     *  tag if it sent one, else null -> the caller falls back to the
     *  server message. */
    data class Http(
        val statusCode: Int,
        val code: String?,
        val serverMessage: String?,
    ) : NetworkException(serverMessage ?: "HTTP $statusCode")

    /** Failure reaching the backend. */
    data class Transport(override val cause: Throwable) : NetworkException(cause.message)

    /**
     * The user-facing string for this failure. An [Http] carrying a known
     * code maps to its own string resource; any other [Http] failure shows
     * the server's message, or a status-code fallback when there is none.
     */
    fun displayMessage(context: Context): String = when (this) {
        is Http -> when (code) {
            "library_full" -> context.getString(R.string.error_code_library_full)
            "tier_total_storage_limit" -> context.getString(R.string.error_code_tier_total_storage_limit)
            "weekly_source_limit_reached" -> context.getString(R.string.error_code_weekly_source_limit_reached)
            "monthly_video_count_exhausted" -> context.getString(R.string.error_code_monthly_video_count_exhausted)
            "high_resolution_requires_platinum" -> context.getString(R.string.error_code_high_resolution_requires_platinum)
            "tier_file_size_limit" -> context.getString(R.string.error_code_tier_file_size_limit)
            "video_uploads_require_gold" -> context.getString(R.string.error_code_video_uploads_require_gold)
            "video_downloads_require_gold" -> context.getString(R.string.error_code_video_downloads_require_gold)
            "uncancel_not_supported_for_store" -> context.getString(R.string.error_code_uncancel_not_supported_for_store)
            "lifetime_not_cancellable" -> context.getString(R.string.error_code_lifetime_not_cancellable)
            "cancel_via_play_store" -> context.getString(R.string.error_code_cancel_via_play_store)
            "change_plan_via_play_store" -> context.getString(R.string.error_code_change_plan_via_play_store)
            "unknown_product" -> context.getString(R.string.error_code_unknown_product)
            else -> serverMessage
                ?: context.getString(R.string.error_http_status_fallback, statusCode)
        }
        is Transport -> context.getString(R.string.error_network)
        /**
         * Unauthorized is a singleton object, so this branch matches by identity. NetworkException
         * is sealed, so this `when` must cover every subclass; a new subclass will not compile
         * until it gets a display string here. Every Transport failure shows the same generic
         * network string, whatever its cause.
         */
        Unauthorized -> context.getString(R.string.error_session_expired)
    }

    /** True when the server refused the request with one of [UPGRADE_GATE_CODES]. */
    val isUpgradeGate: Boolean
        get() = this is Http && code in ApiErrorKt.UPGRADE_GATE_CODES
}
