package app.remote

import com.dalvario.syrovio.data.model.ClientVersionGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Client-version check on its own 5-second budget: a forced update replaces the session state,
 * an optional one is offered unless that version was already dismissed.
 */
class ClientVersionCheckLambda(private val session: SessionManager) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A failed or timed-out version check changes nothing.
        val rules: ClientVersionGate = withTimeoutOrNull(5_000L) {
            // getOrNull turns a failed Result into null, which returns early just like a timeout.
            session.clientVersionRepository.fetchClientVersions().getOrNull()
        } ?: return

        // The decision is made against the hardcoded client version "1.1.5".
        when (rules.decision("1.1.5")) {
            // Overwrites the session state even when Authenticated; checkClientVersion then starts
            // no further checks.
            ClientVersionGate.Decision.FORCED ->
                session.sessionState.value = UpgradeRequired(rules.minimalVersion, rules.title, rules.message)

            ClientVersionGate.Decision.OPTIONAL -> {
                // A dismissed prompt stays silent only for that exact `latestVersion`; a newer
                // version prompts again.
                val dismissed = session.preferences.getString("dismissed_update_version", null)
                if (dismissed != rules.latestVersion) {
                    session.upgradeState.value = rules
                }
            }

            // Nothing is published when no update exists.
            ClientVersionGate.Decision.UP_TO_DATE -> Unit
        }
    }
}
