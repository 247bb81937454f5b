/*
 * Captures playback position, play flag, optional window and clip offset for resuming.
 */
package app.audio

data class PendingResume(
    val windowUs: Pair<Long, Long>?,
    val positionMs: Long,
    val wasPlaying: Boolean,
    val clipOffsetMs: Int = 0,
)
