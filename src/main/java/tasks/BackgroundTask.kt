package tasks

import app.remote.ProfileSyncer
import app.remote.SessionEventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the session socket's billing and email-verification events to the cached profile while a
 * user is signed in.
 */
class BackgroundTask(private val userStore: ProfileSyncer) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        userStore.sessionWebSocket.events.collect(SessionEventHandler(userStore))
    }
}
