package com.dalvario.syrovio.data.remote

/** Auth/upgrade events surfaced from the data layer. */
sealed interface AuthEvent {
    object Unauthorized : AuthEvent
    /**
     * minVersion is nullable, so consumers must handle an unknown version.
     */
    data class UpgradeRequired(val minVersion: String?) : AuthEvent
}
