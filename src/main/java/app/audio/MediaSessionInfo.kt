package app.audio

/** One play session of a media item, reported to telemetry as a play_session event. */
class MediaSessionInfo(
    val mediaId: String,
    val mediaType: String,
    val title: String,
    val platform: String?,
    val durationMs: Int?,
    val language: String?,
) {
    /** When the current playing span began, or null while not playing. */
    var playStartMs: Long? = null
    /** Played time of the finished spans. */
    var accumulatedMs: Long = 0
    /** Start times of the segments played in this session. */
    val playedStartTimes: MutableSet<Int> = mutableSetOf()
}
