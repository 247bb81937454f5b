/*
 * Exposes ProfileSyncer's profile flow unchanged as uiState for screens.
 */
package app.ui4

import androidx.lifecycle.ViewModel
import app.remote.ProfileSyncer

class ProfileViewModel(val userStore: ProfileSyncer) : ViewModel() {
    val uiState = userStore.profileFlow
}
