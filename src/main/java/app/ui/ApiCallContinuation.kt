package app.ui

import android.content.Context
import android.os.Looper
import android.view.ActionMode
import app.remote.MediaRemoteSource
import com.dalvario.syrovio.scoring.local.AudioScoringContinuation
import app.remote.MediaRepository
import app.remote.ProfileRepository
import app.remote.ServiceBundle
import app.ui.screen.ActionModeCallback
import app.ui.screen.TaskCallback
import app.ui.screen.TaskResult
import app.ui.screen.TaskScope
import app.ui.screen.ViewHolderState
import app.ui.state.ConsentRequestData
import app.ui.state.StateHolder
import app.ui.state.StateValue
import app.ui4.AuthViewModel2
import app.util.DelayedRunnable
import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.remote.dto.AvatarPresignResponse
import com.dalvario.syrovio.data.remote.dto.CompleteOnboardingRequest
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import com.dalvario.syrovio.data.remote.dto.SourcePreviewRequest
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitRequest

suspend fun AudioScoringContinuation.runScoring(exception: Function3<Any?, Any?, Any?, Any?>) {
    runWithCallback(InnerBlock(this, 2), CallbackBlock(exception, this, null, 2))
}

suspend fun MediaRemoteSource.searchMedia(query: MediaSearchRequest): Any? {
    val trimmed = query.query.trim().toString()
    // A blank query is sent as no query at all
    val qText = if (trimmed.length == 0) null else trimmed
    return this.api.searchMedia(
        qText,
        query.levels.toList(),
        query.categories.toList(),
        query.tags.toList(),
        query.platforms.toList(),
        query.sort.wire,
        query.page,
        query.pageSize
    )
}

suspend fun MediaRepository.previewSource(source: String): Any? {
    return this.api.previewSource(SourcePreviewRequest(source))
}

suspend fun MediaRepository.submitContentReport(request: CreateReportRequest): Any? {
    return this.api.submitContentReport(request)
}

suspend fun ProfileRepository.completeOnboarding(request: CompleteOnboardingRequest) {
    this.api.completeOnboarding(request)
}

suspend fun ProfileRepository.updatePreferences(request: UpdatePreferencesRequest): Any? {
    return this.api.updatePreferences(request)
}

suspend fun ProfileRepository.updateProfile(update: UpdateProfileRequest): Any? {
    return this.api.updateProfile(update)
}

suspend fun ProfileRepository.applyAvatar(upload: AvatarPresignResponse): Any? {
    // Only the avatar URL is set; the request's other fields keep their defaults.
    return this.api.updateProfile(UpdateProfileRequest(avatarUrl = upload.avatarUrl))
}

suspend fun ServiceBundle.initWordRecording(word: String): Any? {
    return this.api.initWordRecording(WordRecordingInitRequest(word))
}

/**
 * Shows a floating action mode and suspends until the task result completes; the finally block
 * tears the mode down even on cancellation.
 */
suspend fun ViewHolderState.runTaskWithActionMode(exception: ConsentRequestData) {
    val handle = this.taskHandle
    val view = this.view
    val result = TaskResult()
    var scope = TaskScope(
        result,
        TaskCallback(this, exception, 0),
        TaskCallback(this, exception, 1),
        view
    )
    (this.scopeTransform?.invoke(scope) as TaskScope?)?.let { scope = it }
    // Off the view's thread the action mode is started through a posted runnable
    if (Looper.myLooper() !== view.handler?.looper) {
        // The posted runnable is cached on the holder and reused across calls, so the finally
        // block can remove it by identity.
        val ticker = this.postedRunnable ?: DelayedRunnable(this, scope, result, 5).also { this.postedRunnable = it }
        view.post(ticker)
    } else {
        // If no action mode can be started, the call returns here, before the await and the
        // cleanup in finally.
        this.actionMode = view.startActionMode(ActionModeCallback(scope), ActionMode.TYPE_FLOATING) ?: return
    }

    try {
        result.awaiter.await()
    } finally {
        // The handle is released on every exit from the await, including a throw or cancellation.
        handle.release()
        if (Looper.myLooper() !== view.handler?.looper) {
            val finisher = this.runnable ?: androidx.lifecycle.g0_2(12, this).also { this.runnable = it }
            view.post(finisher)
        } else {
            this.actionMode?.finish()
        }
        // Drops a start runnable that has not run yet, so a mode cannot appear after the wait has
        // ended.
        this.postedRunnable?.let { view.removeCallbacks(it) }
        this.actionMode = null
    }
}

suspend fun AuthViewModel2.submitNewsConsentFlow(app: Context) {
    val data = this.googleSignInClient.fetchToken(app)
    val referralCode = this.formState.value.referralCode
    val uiState = this.formState.value
    this.authRepository.submitNewsConsent(
        data, referralCode,
        NewsConsentRequest(
            uiState.newsConsent,
            uiState.newsConsent,
            (if (uiState.showPromotions) uiState.promotionsConsent else uiState.newsConsent),
            "2026-10"
        )
    )
    // Set only after the consent call returns; an exception leaves the loading flag unchanged.
    this.loadingState.value = true
}

/**
 * The value is visible in current only while its body runs and is cleared even when the body
 * throws.
 */
suspend fun StateHolder.holdWhile(value: StateValue) {
    try {
        this.current.value = value
        value.body.execute()
    } finally {
        this.current.value = null
    }
}
