/*
 * Keeps one authenticated OkHttp WebSocket open while at least one caller holds a key,
 * reconnecting with backoff and resuming from the last seen event id. retain and release maintain
 * the key set under a shared lock. connect fetches or refreshes a token on a coroutine, then
 * openSocket builds the URL, and the listener routes callbacks into handleMessage and
 * handleDisconnect. Messages that have an id and a type are published on events, and the first
 * message after each open records connection-quality telemetry. Process lifecycle callbacks flip
 * the foreground flag, which decides whether a dropped socket is retried.
 */
package com.dalvario.syrovio.data.remote

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.practice.TelemetryRecorder
import app.security.EncryptedTokenStore
import app.remote.ProfileSyncer
import com.dalvario.syrovio.android.BuildConfig
import com.dalvario.syrovio.data.remote.dto.WsConnectionQualityPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class SessionWebSocket(
    baseClient: OkHttpClient,
    private val tokenStore: EncryptedTokenStore,
    private val coordinator: TokenRefreshCoordinator,
    private val telemetry: TelemetryRecorder,
    private val userStore: dagger.Lazy<ProfileSyncer>,
) {
    /**
     * OkHttp pings every 20 seconds; a missed pong fails the socket, which then arrives through
     * onFailure.
     */
    private val client: OkHttpClient = baseClient.newBuilder()
        .pingInterval(PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
        .build()
    /**
     * With SupervisorJob, one failed token, backoff or idle-timer coroutine does not cancel the
     * others; with no dispatcher given, launches run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * There is no replay, so collectors see only events emitted after they subscribe; tryEmit in
     * handleMessage drops an event when a slow collector leaves all 64 slots full.
     */
    private val _events = MutableSharedFlow<SessionEvent>(
        replay = 0,
        extraBufferCapacity = 64,
    )
    val events: SharedFlow<SessionEvent> = _events.asSharedFlow()

    /**
     * Being a set, retaining the same key twice and releasing it once leaves it empty.
     */
    private val outstanding = mutableSetOf<String>()
    private var webSocket: WebSocket? = null
    private var idleTimerJob: Job? = null
    private var running = false
    /**
     * Highest id seen, sent as last_event_id on each later connection once above zero; only stop
     * resets it.
     */
    private var lastEventId = 0

    private val lock = Any()

    /**
     * Volatile because isConnected reads it without taking the lock.
     */
    @Volatile
    private var connected = false
    private var foreground = true
    private var reconnectAttempt = 0
    private var reconnectCount = 0
    private var consecutiveFailures = 0
    private var connectStartedAt = 0L

    fun isConnected(): Boolean = connected

    /**
     * Cancelling the idle timer first means a retain within the grace period keeps the current
     * socket; counters reset and a connect starts only when the session is not running.
     */
    fun retain(key: String) {
        synchronized(lock) {
            idleTimerJob?.cancel()
            idleTimerJob = null
            outstanding.add(key)
            if (!running) {
                running = true
                reconnectAttempt = 0
                reconnectCount = 0
                consecutiveFailures = 0
                connect()
            }
        }
    }

    /**
     * Removing an unknown key does nothing; when the set empties, the socket survives
     * IDLE_GRACE_MS (3 minutes) before teardown.
     */
    fun release(key: String) {
        synchronized(lock) {
            outstanding.remove(key)
            if (outstanding.isEmpty()) {
                startIdleTimer()
            }
        }
    }

    /**
     * Hard tear-down: drop all keys, reset the last event id, cancel the idle timer,
     * close the socket (code 1000) and disable future reconnects.
     * The next retain() call starts a fresh connection.
     */
    fun stop() {
        synchronized(lock) {
            outstanding.clear()
            lastEventId = 0
            teardown()
        }
    }

    /**
     * Callers already hold the lock, but the launched coroutine runs outside it until its own
     * synchronized block.
     */
    private fun connect() {
        if (!running) return
        // Token retrieval is a suspend call (may refresh), so launch into scope
        scope.launch {
            // Fetched outside the lock, so a token refresh does not block retain, release or
            // socket callbacks.
            val token = validAccessToken()
            synchronized(lock) {
                // Rechecked after the suspend, since stop or another connect may have run in the
                // meantime.
                if (!running || webSocket != null) return@launch
                // A missing or unrefreshable token ends the session with no retry; only a later
                // retain or onForeground starts it again.
                if (token.isNullOrEmpty()) {
                    running = false
                    return@launch
                }
                openSocket(token)
            }
        }
    }

    private fun openSocket(token: String) {
        val sb = StringBuilder(BuildConfig.WS_BASE_URL + "v2/session?access_token=").append(token)
        if (lastEventId > 0) sb.append("&last_event_id=").append(lastEventId)

        val request = Request.Builder()
            .url(sb.toString())
            .build()

        // Latency is measured from here to the first message, so it covers the handshake plus the
        // wait for the first server frame.
        connectStartedAt = System.currentTimeMillis()
        webSocket = client.newWebSocket(request, listener)
    }

    private fun scheduleReconnect() {
        // Exponential backoff: 2s, 4s, 8s, 16s, capped at 30s.
        val backoffSeconds = minOf(30.0, 2.0.pow(minOf(reconnectAttempt, 5).toDouble()))
        // The delay runs without the lock and the job is not stored; on waking, the check skips
        // connect if stop ran or a socket already exists.
        scope.launch {
            delay((backoffSeconds * 1000).toLong())
            synchronized(lock) {
                if (running && webSocket == null) {
                    connect()
                }
            }
        }
    }

    /**
     * After 180 seconds the set is checked again, because a retain can race a timer that has
     * already woken and is waiting for the lock.
     */
    private fun startIdleTimer() {
        idleTimerJob?.cancel()
        idleTimerJob = scope.launch {
            delay(IDLE_GRACE_MS)
            synchronized(lock) {
                if (outstanding.isEmpty()) {
                    teardown()
                }
            }
        }
    }

    /**
     * Callers hold the lock. Clearing webSocket right after close makes this socket's later
     * onClosed or onFailure callbacks count as stale.
     */
    private fun teardown() {
        running = false
        connected = false
        idleTimerJob?.cancel()
        idleTimerJob = null
        webSocket?.close(1000, "idle")
        webSocket = null
    }

    /**
     * Returns null when nothing is stored, when the refresh fails, or when the refreshed token is
     * already expired.
     */
    private suspend fun validAccessToken(): String? {
        val token = tokenStore.getAccessToken() ?: return null
        if (!JwtUtils.isExpired(token)) return token
        val refreshed = coordinator.refresh(token) ?: return null
        if (!JwtUtils.isExpired(refreshed)) return refreshed
        return null
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) {
                if (webSocket !== this@SessionWebSocket.webSocket) {
                    // Ignore callbacks from a stale socket.
                    return
                }
                // A successful open resets the backoff exponent and the failure breaker, but not
                // reconnectCount.
                reconnectAttempt = 0
                consecutiveFailures = 0
                // connected stays false until first message arrives
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            handleMessage(webSocket, text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            handleDisconnect(webSocket, stopReconnecting = false)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val httpCode = response?.code
            // A 401 or 403 handshake response ends reconnecting; other failures, including no
            // response, go through backoff.
            val stop = httpCode == 401 || httpCode == 403
            handleDisconnect(webSocket, stopReconnecting = stop)
        }
    }

    private fun handleMessage(ws: WebSocket, text: String) {
        val wasConnected: Boolean
        synchronized(lock) {
            if (ws !== webSocket) return
            wasConnected = connected
            // First successful message confirms the connection is live
            if (!wasConnected) connected = true

            // Malformed JSON, a missing or non-numeric id, or a non-string type drops the message,
            // yet connected has already been set. For example, {"id":7,"type":"x"} with no payload
            // emits an empty JsonObject and raises lastEventId to at least 7.
            val parsed = runCatching {
                com.google.gson.JsonParser.parseString(text).asJsonObject
            }.getOrNull()
            val id = runCatching { parsed?.get("id")?.asInt }.getOrNull()
            val type = runCatching { parsed?.get("type")?.asString }.getOrNull()
            if (parsed != null && id != null && type != null) {
                lastEventId = maxOf(lastEventId, id)
                val payload = parsed.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: com.google.gson.JsonObject()
                _events.tryEmit(SessionEvent(id, type, payload))
            }
        }
        // Emit quality payload only on 0 → 1 transition (first message after open)
        if (!wasConnected) {
            // This runs outside the lock, so the lazy profile lookup and the telemetry call never
            // hold it.
            val connectMs = (System.currentTimeMillis() - connectStartedAt).toInt()
            // Counts drops since the retain that started the session; after two drops and a reopen
            // it reports 2.
            val rc = reconnectCount
            val country = userStore.get().profileFlow.value?.country
                ?.takeIf { it.isNotBlank() }
                ?.uppercase()
            telemetry.track(
                "ws_connection_quality",
                WsConnectionQualityPayload(
                    latencyMs = connectMs,
                    reconnectCount = rc,
                    fallbackMode = false,
                    country = country,
                ),
            )
        }
    }

    private fun handleDisconnect(ws: WebSocket, stopReconnecting: Boolean) {
        synchronized(lock) {
            // Identity check: only the current socket's close or failure changes state.
            if (ws !== webSocket) return  // Stale callback from a previous socket
            connected = false
            webSocket = null
            // After teardown or a token failure, running is already false, so no reconnect
            // follows.
            if (!running) return
            if (stopReconnecting) {
                running = false
                return
            }
            reconnectAttempt++
            reconnectCount++
            consecutiveFailures++
            // Circuit breaker: stop auto-reconnect after too many failures.
            // User can retry manually via a later retain() call.
            if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                running = false
                return
            }
            // If backgrounded, don't reconnect — onForeground handles it.
            if (!foreground) {
                running = false
                return
            }
            scheduleReconnect()
        }
    }

    private fun onBackground() {
        synchronized(lock) { foreground = false }
    }

    private fun onForeground() {
        synchronized(lock) {
            foreground = true
            // If the socket died while backgrounded AND nothing's holding
            // it open, don't revive it — release → idle timer path.
            if (!running && outstanding.isNotEmpty()) {
                running = true
                // reconnectCount is kept, so telemetry still counts drops from before the app was
                // backgrounded.
                reconnectAttempt = 0
                consecutiveFailures = 0
                connect()
            }
        }
    }

    companion object {
        /**
         * That is ten drops in a row without a successful open between them.
         */
        private const val MAX_CONSECUTIVE_FAILURES = 10
        private const val PING_INTERVAL_MS = 20_000L
        private const val IDLE_GRACE_MS = 180_000L
    }

    init {
        // Follow process lifecycle: stop attempting reconnects while backgrounded.
        // The observer is registered on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            // ProcessLifecycleOwner's addObserver must run on the main thread, hence
            // Dispatchers.Main.immediate; until this runs, foreground keeps its default of true.
            val owner = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle
            synchronized(lock) { foreground = owner.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) }
            owner.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) = onForeground()
                override fun onStop(owner: LifecycleOwner) = onBackground()
            })
        }
    }
}
