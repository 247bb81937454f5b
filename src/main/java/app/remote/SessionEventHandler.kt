/*
 * Receives session events as a flow collector and updates the owner's cached profile by event
 * type; a null profile stays null, and other types do nothing.
 */
package app.remote

import com.dalvario.syrovio.data.model.UserTier
import com.dalvario.syrovio.data.remote.SessionEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Applies email verification and billing events from the session socket to the
// cached profile.
class SessionEventHandler(
    private val owner: ProfileSyncer,
) : FlowCollector<SessionEvent> {
    override suspend fun emit(value: SessionEvent) {
        val event = value
        val profileState = owner.profileState
        when (event.type) {
            "billing.updated" -> {
                val product = event.payload["product"]?.takeIf { !it.isJsonNull }?.asString
                // Only the syrovio product changes the tier; when fromEntitlement returns null,
                // the tier falls back to FREE.
                if (product == "syrovio") {
                    val planCode = event.payload["plan_code"]?.takeIf { !it.isJsonNull }?.asString
                    val source = event.payload["source"]?.takeIf { !it.isJsonNull }?.asString
                    profileState.update {
                        it?.copy(
                            tier = UserTier.fromEntitlement(planCode, source) ?: UserTier.FREE,
                        )
                    }
                }
                // Runs for every billing.updated event, whatever the product, so billing reloads
                // even when the tier is untouched.
                owner.refreshBilling()
            }

            "account.email_verified" -> {
                // A missing or JSON-null email_verified field is treated as verified.
                val verified = event.payload["email_verified"]?.takeIf { !it.isJsonNull }
                    ?.asBoolean ?: true
                profileState.update { it?.copy(emailVerified = verified) }
            }

            else -> Unit
        }
    }
}
