/*
 * Holds a manifest URL with an optional cookie and expiry.
 */
package com.dalvario.syrovio.data.remote.dto

data class Playback(
    val manifestUrl: String,
    val cookie: String?,
    val expiresAt: String?,
)
