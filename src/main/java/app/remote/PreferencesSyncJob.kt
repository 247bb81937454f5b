package app.remote

import com.dalvario.syrovio.data.remote.dto.PreferencesResponse

// Background refresh of session data, chosen by kind.
class PreferencesSyncJob(private val owner: SessionManager, private val kind: Int) {

    suspend fun run() {
        // Kind 0 and any other kind fetch preferences then progress; kind 2 fetches preferences
        // only.
        when (kind) {
            0 -> {
                val userStore = owner.userStore
                // If fetching preferences throws, progress is not fetched.
                userStore.fetchPreferences()
                userStore.fetchProgress()
            }

            1 -> {
                val onboardedState = owner.onboardedState
                // A failed fetch keeps any onboarded value already known.
                try {
                    val preferences: PreferencesResponse = owner.profileRepository.fetchRawPreferences()
                    owner.setOnboarded(preferences.onboarded)
                } catch (e: Exception) {
                    // Without any known state, treat the user as not onboarded.
                    if (onboardedState.value == null) {
                        onboardedState.value = false
                    }
                }
            }

            2 -> owner.userStore.fetchPreferences()

            else -> {
                val userStore = owner.userStore
                userStore.fetchPreferences()
                userStore.fetchProgress()
            }
        }
    }
}
