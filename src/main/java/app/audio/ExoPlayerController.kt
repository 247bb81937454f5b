/*
 * Streams HLS audio through Media3 ExoPlayer, reading segments through a disk cache in the app
 * cache directory with an HTTP upstream that can carry a cookie, and publishes playing, buffering
 * and position state as flows. load builds the player and a 200 ms position loop. setClipRange and
 * resumePending swap in a clipped source and set seekOffset so reported positions stay in
 * full-stream time, while seekTo restores the full source. release reports the telemetry session
 * and clears all state, and load calls it first, so each load starts fresh.
 */
package app.audio

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import app.practice.TelemetryRecorder
import com.dalvario.syrovio.data.remote.dto.PlaySessionPayload
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Wraps Media3 [ExoPlayer] for HLS playback. */
class ExoPlayerController(
    internal val context: Context,
    private val telemetry: TelemetryRecorder,
) {

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Built on first use; NoOpCacheEvictor means the cache never deletes segments to free space.
     */
    private val cache: Cache by lazy {
        SimpleCache(File(context.cacheDir, "hls"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
    }

    internal var player: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    internal var manifestUrl: String? = null
    private var loadJob: Job? = null
    /**
     * Milliseconds from the full-stream start to the current clip start, added to player
     * positions. Example: a clip requested at 5060 ms gives 5000, so a player position of 1200
     * reports 6200.
     */
    internal var seekOffset = 0
    /**
     * Clip window in microseconds as start to end, or null while the full stream is loaded.
     */
    internal var clipRange: Pair<Long, Long>? = null
    /** The listener added to the current player. */
    internal var listener: Player.Listener? = null
    /**
     * Volatile makes writes visible across threads; while true, pause first applies pendingState.
     */
    @Volatile
    internal var resumePending = false
    internal var pendingPosition: Int? = null
    /**
     * Read and cleared by resumePending, which applies its clip offset, window, position and play
     * flag; seekTo and release drop it.
     */
    internal var pendingState: PendingResume? = null

    // Telemetry session
    internal var session: MediaSessionInfo? = null

    internal val playingState = MutableStateFlow(false)
    val playingFlow: StateFlow<Boolean> = playingState

    internal val bufferingState = MutableStateFlow(false)
    val bufferingFlow: StateFlow<Boolean> = bufferingState

    internal val positionState = MutableStateFlow(0)
    val positionFlow: StateFlow<Int> = positionState

    internal val errorState = MutableStateFlow(false)

    /** A position to resume the media from; 0 or less means none. */
    val savedPositionMs = MutableStateFlow(0)

    /** Load a new HLS manifest URL, creating the ExoPlayer instance. */
    fun load(manifestUrl: String, cookie: String?) {
        // Reports the telemetry session and frees any previous player before building the new one.
        release()
        this.manifestUrl = manifestUrl
        // Buffering shows from the start of a load; this class itself never sets it back to false.
        bufferingState.value = true

        val exoPlayer = ExoPlayer.Builder(context).build()
        val factory = DefaultHttpDataSource.Factory()
        // Lets the HTTP source follow redirects between http and https.
        factory.setAllowCrossProtocolRedirects(true)
        // A null or empty cookie sends no Cookie header.
        if (!cookie.isNullOrEmpty()) {
            factory.setDefaultRequestProperties(mapOf("Cookie" to cookie))
        }

        val cacheFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(factory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val hlsFactory = HlsMediaSource.Factory(cacheFactory)
        val source = hlsFactory.createMediaSource(MediaItem.fromUri(manifestUrl))
        mediaSource = source
        player = exoPlayer.apply {
            // Resolves to this controller's field, since ExoPlayer has no such property; a new
            // source starts unclipped.
            seekOffset = 0
            setMediaSource(source)
            prepare()
            addListener(PlayerListener(this@ExoPlayerController).also { listener = it })
        }

        // Keep the reported position in sync with the player
        loadJob?.cancel()
        loadJob = scope.launch {
            while (isActive) {
                // Adding seekOffset keeps positions in full-stream time while a clipped source is
                // loaded.
                player?.let { positionState.value = it.currentPosition.toInt() + seekOffset }
                delay(200)
            }
        }
    }

    /** Reports the current play session to telemetry and clears it. */
    fun flushSession() {
        val s = session ?: return
        // Cleared before reporting, so a second call reports nothing.
        session = null
        val events = s.playedStartTimes
        if (s.playStartMs != null) {
            // A non-null playStartMs means timing is running; the open interval is folded into
            // accumulatedMs before reporting.
            s.accumulatedMs += System.currentTimeMillis() - s.playStartMs!!
            s.playStartMs = null
        }
        // Truncated to Int milliseconds for the payload.
        val elapsed = s.accumulatedMs.toInt()
        // A session with no watched time and no played segments is dropped without being reported.
        if (elapsed > 0 || events.isNotEmpty()) {
            telemetry.track(
                "play_session",
                PlaySessionPayload(
                    mediaId = s.mediaId,
                    mediaType = s.mediaType,
                    title = s.title,
                    platform = s.platform,
                    durationMs = s.durationMs,
                    watchedMs = elapsed,
                    language = s.language,
                    segmentsPlayed = events.size,
                ),
            )
        }
    }

    /** Tear down the ExoPlayer instance after flushing telemetry. */
    fun release() {
        // Reports the session before the player and its state are torn down.
        flushSession()
        loadJob?.cancel()
        loadJob = null
        player?.release()
        player = null
        manifestUrl = null
        mediaSource = null
        seekOffset = 0
        clipRange = null
        resumePending = false
        pendingPosition = null
        pendingState = null
        playingState.value = false
        positionState.value = 0
        errorState.value = false
    }

    fun pause() {
        // Applying the pending state first means pausing still leaves the player on the saved clip
        // and position, just paused.
        if (resumePending) {
            resumePending()
        }
        player?.playWhenReady = false
    }

    fun seekTo(positionMs: Int) {
        val p = player ?: return
        val src = mediaSource ?: return
        // An explicit seek overrides any pending resume, so it is discarded.
        pendingState = null
        resumePending = false
        pendingPosition = null
        // drop any clip so the seek happens in the full stream
        if (seekOffset != 0 || clipRange != null) {
            seekOffset = 0
            clipRange = null
            // Reloading the unclipped source is needed because positions in a clipped source count
            // from the clip start, while positionMs is in full-stream time.
            p.setMediaSource(src)
            p.prepare()
        }
        p.seekTo(positionMs.toLong())
        // Every seek starts playback.
        p.playWhenReady = true
    }

    fun setSpeed(speed: Float) {
        val p = player ?: return
        p.playbackParameters = PlaybackParameters(speed)
    }

    fun resumePending() {
        val p = player ?: return
        val src = mediaSource ?: return
        val state = pendingState
        pendingState = null
        resumePending = false
        pendingPosition = null
        // With nothing pending, the call only clears the flags above.
        if (state == null) return
        p.playWhenReady = false
        // Restores the offset and window the state was captured with, so the clip and reported
        // position match it.
        seekOffset = state.clipOffsetMs
        clipRange = state.windowUs
        val range = clipRange
        val target: MediaSource = if (range != null) {
            ClippingMediaSource(src, range.first, range.second)
        } else {
            src
        }
        p.setMediaSource(target)
        p.prepare()
        p.seekTo(state.positionMs)
        p.playWhenReady = state.wasPlaying
        // state.positionMs is relative to the clipped source, so the offset is added for the
        // reported position.
        positionState.value = state.positionMs.toInt() + seekOffset
        playingState.value = state.wasPlaying
    }

    /** Clip to a time window (ms) and start playback. */
    fun setClipRange(startMs: Int, endMs: Int) {
        val p = player ?: return
        val src = mediaSource ?: return
        // start the clip a little before the requested point
        val clipStart = (startMs - 60).coerceAtLeast(0)
        seekOffset = clipStart
        // ClippingMediaSource takes microseconds, hence the factor 1000; multiplying by a Long
        // keeps large values from overflowing Int.
        val startUs = clipStart * 1000L
        val endUs = 1000L * endMs
        clipRange = startUs to endUs
        p.setMediaSource(ClippingMediaSource(src, startUs, endUs))
        p.prepare()
        // With no seek, playback starts at the clip start once the new source is prepared.
        p.playWhenReady = true
    }
}
