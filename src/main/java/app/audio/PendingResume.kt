package app.audio

import od.h_2

data class PendingResume(
    val windowUs: h_2?,
    val positionMs: Long,
    val wasPlaying: Boolean,
    val clipOffsetMs: Int = 0,
)
