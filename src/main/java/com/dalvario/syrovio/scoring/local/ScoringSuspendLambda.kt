/*
 * Runs one of several coroutine bodies, picked by stateIndex: downloading a text resource,
 * fetching the region email policy, running a blocking task that can be interrupted, saving a
 * reminder time, syncing a missing profile, finishing onboarding, retrying scoring, loading media
 * once, and loading the next page of search results. create copies the instance for a new
 * coroutine, and invoke then runs invokeSuspend straight away. Each body finishes in one pass,
 * with no suspension point of its own. Longer work is handed to a viewModelScope launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dalvario.syrovio.scoring.local

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.account.ReminderViewModel
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import app.learning.OnboardingUiState
import app.practice.ui2.MediaViewModel
import app.practice.ui2.PracticeStage
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.ProcessState
import app.practice.ui2.WordScoreViewModel
import app.ui4.ProfileViewModel
import app.remote.HttpClientFactory
import app.remote.RegionPolicy
import app.ui5.LocalScoringViewModel
import com.dalvario.syrovio.android.BuildConfig
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.UserProfile
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * stateIndex selects the body, receiver is the object that body acts on, and argument is its
 * input, cast to whatever type that body expects.
 */
internal class ScoringSuspendLambda(
    private val stateIndex: Int,
    private var receiver: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Builds a fresh instance with the same kind; any index above 10 becomes 11, which reaches the
     * same else branch. Kinds 1, 2, 5, 9 and 10 take the incoming value as their receiver, and
     * kind 2 needs that scope to find its job. The others keep the captured receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val c = completion as Continuation<Any?>
        return when (stateIndex) {
            0 -> ScoringSuspendLambda(0, receiver, argument, c)
            1 -> ScoringSuspendLambda(1, value, argument, c)
            2 -> ScoringSuspendLambda(2, value, argument, c)
            3 -> ScoringSuspendLambda(3, receiver, argument, c)
            4 -> ScoringSuspendLambda(4, receiver, argument, c)
            5 -> ScoringSuspendLambda(5, value, argument, c)
            6 -> ScoringSuspendLambda(6, receiver, argument, c)
            7 -> ScoringSuspendLambda(7, receiver, argument, c)
            8 -> ScoringSuspendLambda(8, receiver, argument, c)
            9 -> ScoringSuspendLambda(9, value, argument, c)
            10 -> ScoringSuspendLambda(10, value, argument, c)
            else -> ScoringSuspendLambda(11, receiver, argument, c)
        }
    }

    /**
     * Passes the scope to create, then starts the body with a successful Unit result, so the
     * getOrThrow at the top of each branch returns normally.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? = (create(p1, p2) as ScoringSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateIndex) {
            0 -> {
                result.getOrThrow()
                val manager = receiver as PhonologyTableManager
                val url = argument as String
                val request = Request.Builder()
                    .also { builder -> builder.url(url) }
                    .build()
                // execute blocks the calling thread, and use closes the response on every path. A
                // non-success status throws with its code, for example "HTTP 404", and a null body
                // throws "empty body".
                manager.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw DownloadException(url, "HTTP ${response.code}")
                    return response.body?.string() ?: throw DownloadException(url, "empty body")
                }
            }
            1 -> {
                result.getOrThrow()
                val client = argument as HttpClientFactory
                // A network error, a parse error or a root that is not a JSON object all fall back
                // to both flags off.
                return runCatching {
                    val request = Request.Builder()
                        .also { builder ->
                            builder.url(BuildConfig.ID_BASE_URL + "region-policy")
                            builder.header("Accept", "application/json")
                        }
                        .build()
                    client.client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) return@use RegionPolicy(false, false)
                        val root = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
                        // A missing key, a JSON null or a non-primitive value gives false. For
                        // example, {"email_news_default_on": true} with no promotions key yields
                        // RegionPolicy(true, false).
                        val news = root.get("email_news_default_on")?.let { it.isJsonPrimitive && it.asBoolean } ?: false
                        val promotions = root.get("email_promotions_default_on")?.let { it.isJsonPrimitive && it.asBoolean } ?: false
                        RegionPolicy(news, promotions)
                    }
                }.getOrDefault(RegionPolicy(false, false))
            }
            2 -> {
                result.getOrThrow()
                val context = (receiver as CoroutineScope).coroutineContext
                val task = argument as () -> Any?
                return try {
                    // Interrupts this thread when the job is cancelled while the task runs.
                    val threadState = ThreadState()
                    // Links the job's cancellation to this thread. The finally runs clearInterrupt
                    // whether the task returns or throws.
                    threadState.setup(context.job)
                    try {
                        task.invoke()
                    } finally {
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // Turns the interruption into a coroutine cancellation and keeps the original
                    // exception as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            3 -> {
                result.getOrThrow()
                val viewModel = receiver as ReminderViewModel
                val time = argument as TimePickerState
                val hour = time.hour
                val minute = time.minute
                // The hour and minute are written as two separate asynchronous edits, then
                // mirrored into the UI state.
                viewModel.store.prefs.edit().putInt("hour", hour).apply()
                viewModel.store.prefs.edit().putInt("minute", minute).apply()
                val current = viewModel._state
                current.value = current.value.copy(hour = hour, minute = minute)
                // Rescheduling happens only while reminders are enabled. Picking 07:30 while they
                // are disabled stores the time but schedules nothing.
                if (current.value.enabled) viewModel.scheduler.schedule()
                return Unit
            }
            4 -> {
                result.getOrThrow()
                val profileState = argument as State<UserProfile?>
                // A sync starts only when no profile is loaded. It runs on viewModelScope, so it
                // can outlive this block, and runCatching discards any failure from it.
                if (profileState.value == null) {
                    val viewModel = receiver as ProfileViewModel
                    viewModel.viewModelScope.launch {
                        runCatching {
                            viewModel.userStore.syncProfile()
                        }
                    }
                }
                return Unit
            }
            // Kind 5 (ScoringSuspendLambdaCopies.kt) is not in the build.
            5 -> return Unit
            6 -> {
                result.getOrThrow()
                val onFlowDone = receiver as () -> Unit
                val state = argument as State<OnboardingUiState>
                // The callback fires only once the onboarding state reports didFinish; otherwise
                // nothing happens.
                if (state.value.didFinish) onFlowDone.invoke()
                return Unit
            }
            7 -> {
                result.getOrThrow()
                val shouldRetry = argument as State<Boolean>
                // A retry needs both the shouldRetry state and the view model's retryEnabled flag.
                if (shouldRetry.value) {
                    val viewModel = receiver as LocalScoringViewModel
                    if (viewModel.retryEnabled) {
                        viewModel.viewModelScope.launch {
                            viewModel.retryScoring()
                        }
                    }
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val viewModel = receiver as MediaViewModel
                val mediaId = argument as String
                // The flag is set before the launch, so later runs load nothing, even if they pass
                // a different mediaId.
                if (!viewModel.initialized) {
                    viewModel.initialized = true
                    viewModel.viewModelScope.launch {
                        viewModel.loadMedia(mediaId)
                    }
                }
                return Unit
            }
            // Kinds 9 and 10 (ScoringSuspendLambdaCopies.kt) are not in the build.
            9, 10 -> return Unit
            else -> {
                result.getOrThrow()
                val viewModel = receiver as SearchViewModel
                val item = argument as MediaItem
                val state = viewModel.uiState
                val current = state.value as SearchUiState
                val media = current.results.dataOrNull() as List<MediaItem>?
                if (media == null || viewModel.currentRequest == null || !current.hasMore || current.isLoadingMore || item.id != media.lastOrNull()?.id) {
                    return Unit
                }
                // The compare-and-set loop retries against the latest state, so setting
                // isLoadingMore never overwrites a change made at the same time.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(isLoadingMore = true))) break
                }
                // Moves to the following page, for example page 2 becomes page 3. loadNextPage
                // receives both the current request and the next one.
                val nextRequest = viewModel.currentRequest!!.copy(page = viewModel.currentRequest!!.page + 1)
                viewModel.viewModelScope.launch {
                    viewModel.loadNextPage(viewModel.currentRequest!!, nextRequest)
                }
                return Unit
            }
        }
    }
}
