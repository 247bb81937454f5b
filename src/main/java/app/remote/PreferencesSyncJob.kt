package app.remote

import com.dalvario.syrovio.data.remote.dto.PreferencesResponse

// Background refresh of session data, chosen by kind.
class PreferencesSyncJob(private val owner: SessionManager, private val kind: Int) {

    suspend fun run() {
        // Kind 0 and any other kind fetch preferences then billing; kind 2 fetches preferences
        // only.
        when (kind) {
            0 -> {
                val userStore = owner.userStore
                // If fetching preferences throws, billing is not fetched.
                userStore.fetchPreferences()
                userStore.refreshBilling()
            }

            1 -> {
                val onboardedState = owner.needsOnboarding
                // A failed fetch keeps any onboarded value already known.
                try {
                    val preferences: PreferencesResponse = owner.profileRepository.fetchRawPreferences()
                    owner.refresh(preferences.onboarded)
                } catch (e: Exception) {
                    // Without any known state, the onboarding screen is not shown.
                    if (onboardedState.value == null) {
                        onboardedState.value = false
                    }
                }
            }

            2 -> owner.userStore.fetchPreferences()

            else -> {
                val userStore = owner.userStore
                userStore.fetchPreferences()
                userStore.refreshBilling()
            }
        }
    }
}
