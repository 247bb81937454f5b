package lambdas

import app.remote.AuthEventCollector
import app.remote.SessionManager
import com.dalvario.syrovio.data.remote.AuthEventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Feeds the auth events (forced sign-out, required upgrade) to the session for as long as the
 * session's scope lives.
 */
class SuspendBlock(
    private val authEventBus: AuthEventBus,
    private val session: SessionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        authEventBus.events.collect(AuthEventCollector(session))
    }
}
