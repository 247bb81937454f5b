package app.remote

import com.dalvario.syrovio.data.remote.AuthEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthEventCollector(private val owner: SessionManager) : FlowCollector<AuthEvent> {

    override suspend fun emit(value: AuthEvent) {
        val authState = owner.sessionState
        // Once an upgrade is required, further auth events are ignored.
        if (authState.value is UpgradeRequired) {
            return
        }
        when (value) {
            AuthEvent.Unauthorized -> {
                // Clears the session only when not already Unauthenticated, so repeats do nothing.
                if (authState.value != Unauthenticated) {
                    owner.clear()
                }
            }

            is AuthEvent.UpgradeRequired -> {
                // Only the minimum version is filled; the other fields stay null.
                authState.value = UpgradeRequired(value.minVersion, null, null)
            }
        }
    }
}
