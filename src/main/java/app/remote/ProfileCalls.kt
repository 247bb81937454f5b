package app.remote

import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest

// Runs one of the profile endpoints, chosen by kind.
internal class ProfileCalls(private val repository: ProfileRepository, private val kind: Int) {

    /**
     * Kinds outside 0 to 2 fall back to reading preferences.
     */
    suspend fun call(): Any = when (kind) {
        // An empty PATCH changes nothing and answers with the current profile.
        0 -> repository.api.updateProfile(
            UpdateProfileRequest(
            )
        )

        1 -> {
            repository.api.deleteAccount()
            // Gives the delete branch a value to return.
            Unit
        }

        2 -> repository.api.getMe()
        else -> repository.api.getPreferences()
    }
}
