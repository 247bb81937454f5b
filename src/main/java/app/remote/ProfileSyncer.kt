package app.remote

import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.remote.SessionWebSocket
import com.dalvario.syrovio.data.remote.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProfileSyncer(
    private val profileRepository: ProfileRepository,
    private val billingRepository: PagedListFetcher,
    val sessionWebSocket: SessionWebSocket,
) {

    val scope = CoroutineScope(SupervisorJob())

    // ===== Profile / billing state =====
    val profileState = MutableStateFlow<UserProfile?>(null)
    /**
     * Read-only view; writes go through profileState.
     */
    val profileFlow: StateFlow<UserProfile?> = profileState.asStateFlow()

    private val billingState = MutableStateFlow<BillingSummary?>(null)
    val billingFlow: StateFlow<BillingSummary?> = billingState.asStateFlow()

    // Called when user updates profile (e.g. changes display name).
    fun applyProfileUpdate(updated: UserProfile) {
        profileState.update {
            // Only the listed fields replace cached ones; other cached fields are kept. With no
            // cached profile, the update is stored whole.
            it?.copy(
                displayName = updated.displayName,
                email = updated.email,
                tier = updated.tier,
                country = updated.country,
                language = updated.language,
                avatarUrl = updated.avatarUrl,
            ) ?: updated
        }
    }

    // Convenience: fetches self-profile from the API and refreshes billing entitlements; both
    // steps are independent so a partial failure on one doesn't clobber the other.
    suspend fun syncProfile() {
        // fetchPreferences catches its own failures, so refreshBilling still runs after it.
        fetchPreferences()
        refreshBilling()
    }

    // Fetches the self-profile and stamps the preferred timezone onto it when that is
    // available; on failure the cached profile stays unchanged.
    suspend fun fetchPreferences() {
        runCatching { profileRepository.fetchSelfProfile() }
            .onSuccess { profile ->
                val timezone = runCatching {
                    // If this second call fails, only the timezone is lost; the fetched profile is
                    // still stored.
                    profileRepository.fetchRawPreferences().timezone
                }.getOrNull()
                profileState.value = if (timezone != null) profile.copy(timezone = timezone) else profile
            }
    }

    suspend fun refreshBilling() {
        // On failure the previous billing summary, possibly null, is kept.
        runCatching { apiCall(billingRepository.gson) { billingRepository.api.getBillingSummary() } }
            .onSuccess { billingState.value = it }
    }
}
