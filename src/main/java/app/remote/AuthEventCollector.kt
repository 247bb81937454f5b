package app.remote

import com.dalvario.syrovio.data.remote.AuthEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthEventCollector(private val owner: SessionManager) : FlowCollector<AuthEvent> {

    override suspend fun emit(value: AuthEvent) {
        val authState = owner.authState
        // Once an upgrade is required, further auth events are ignored.
        if (authState.value is UpgradeRequired) {
            return
        }
        when (value) {
            AuthEvent.Unauthorized -> {
                // Logout only when not already IdleState, so repeats while idle do nothing.
                if (authState.value != IdleState) {
                    owner.logout()
                }
            }

            is AuthEvent.UpgradeRequired -> {
                // Only the minimum version is filled; the other fields stay null.
                authState.value = UpgradeRequired(value.minVersion, null, null)
            }
        }
    }
}
