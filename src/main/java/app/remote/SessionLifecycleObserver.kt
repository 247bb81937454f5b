package app.remote

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class SessionLifecycleObserver(private val session: SessionManager) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        session.checkClientVersion()
        val backgroundedAt = session.backgroundedAt
        val tokenStore = session.tokenStore
        // Refresh session data when coming back after at least 30 seconds with a signed-in user.
        if (tokenStore.getAccessToken() != null &&
            tokenStore.storage.getString("refresh_token", null) != null &&
            backgroundedAt != null &&
            System.currentTimeMillis() - backgroundedAt >= 30000L
        ) {
            session.scope.launch {
                // Kind 3 runs the default branch: preferences, then billing.
                PreferencesSyncJob(session, 3).run()
            }
        }
        // Cleared on each start so one stop triggers at most one refresh.
        session.backgroundedAt = null
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stop time, read back by the next onStart.
        session.backgroundedAt = System.currentTimeMillis()
    }
}
