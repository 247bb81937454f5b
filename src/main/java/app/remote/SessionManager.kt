package app.remote

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import app.security.EncryptedTokenStore
import com.dalvario.syrovio.data.model.ClientVersionGate
import com.dalvario.syrovio.data.remote.AuthEventBus
import com.dalvario.syrovio.data.remote.SessionWebSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lambdas.SuspendBlock
import tasks.BackgroundTask

/**
 * The app-wide session source of truth.
 *
 * The initial session state is computed synchronously at construction from the stored tokens,
 * so the first frame already reflects whether a user is signed in.
 */
class SessionManager(
    context: Context,
    val tokenStore: EncryptedTokenStore,
    val profileRepository: ProfileRepository,
    val sessionWebSocket: SessionWebSocket,
    val userStore: ProfileSyncer,
    val clientVersionRepository: RemoteServices,
    authEventBus: AuthEventBus,
) {

    /**
     * Handle of the running version check, so checkClientVersion can avoid starting a second one.
     */
    var versionCheck: Job? = null

    // When the app last went to the background, read back by SessionLifecycleObserver.onStart.
    var backgroundedAt: Long? = null

    /**
     * SupervisorJob keeps one failed child, such as a version check, from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val preferences: SharedPreferences =
        context.getSharedPreferences("se_session", Context.MODE_PRIVATE)

    /**
     * Signed in only when both access and refresh tokens are stored; either one missing means
     * Unauthenticated.
     */
    val sessionState =
        MutableStateFlow<AuthState>(
            if (tokenStore.getAccessToken() != null && tokenStore.storage.getString("refresh_token", null) != null) {
                Authenticated
            } else {
                Unauthenticated
            }
        )

    val sessionStateFlow = sessionState.asStateFlow()

    // false once onboarding is recorded, true when it is marked as not done, null when unknown.
    val needsOnboarding = MutableStateFlow(if (preferences.getBoolean("onboarded", false)) false else null)

    val needsOnboardingFlow = needsOnboarding.asStateFlow()

    // Optional update offered by the client-version check.
    val upgradeState = MutableStateFlow<ClientVersionGate?>(null)

    val upgradeStateFlow = upgradeState.asStateFlow()

    init {
        // The auth event listener starts whether or not a session is stored.
        scope.launch(block = SuspendBlock(authEventBus, this))
        // Same both-token condition as the initial state, so background loads start only for a
        // stored session.
        if (tokenStore.getAccessToken() != null && tokenStore.storage.getString("refresh_token", null) != null) {
            userStore.scope.launch(block = BackgroundTask(userStore))
            scope.launch { PreferencesSyncJob(this@SessionManager, 0).run() }
            scope.launch { PreferencesSyncJob(this@SessionManager, 1).run() }
        }
        checkClientVersion()
        // Lifecycle observers must be added on the main thread, so this must be constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionLifecycleObserver(this))
    }

    /** Starts a version check unless an update is already forced or a check is still running. */
    fun checkClientVersion() {
        if (sessionState.value !is UpgradeRequired) {
            val job = versionCheck
            if (job == null || !job.isActive) {
                versionCheck = scope.launch(block = ClientVersionCheckLambda(this))
                return
            }
        }
    }

    /**
     * needsOnboarding becomes the inverse of the flag; apply() writes the preference
     * asynchronously.
     */
    fun refresh(onboarded: Boolean) {
        preferences.edit().putBoolean("onboarded", onboarded).apply()
        needsOnboarding.value = !onboarded
    }

    fun clear() {
        sessionWebSocket.stop()
        tokenStore.clear()
        // With the key gone, the next construction starts with needsOnboarding null, and this sets
        // it to null now too.
        preferences.edit().remove("onboarded").apply()
        needsOnboarding.value = null
        sessionState.value = Unauthenticated
    }
}
