package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.remote.ProfileRepository
import app.remote.ProfileSyncer

class DeleteAccountViewModel(userStore: ProfileSyncer, private val profileRepository: ProfileRepository, private val context: Context) : ViewModel() {

    /**
     * The email is read once, when the view model is built; with no profile it is empty, and later
     * profile changes are not picked up.
     */
    private val _state: MutableStateFlow<PrivacyState> = MutableStateFlow(
        value = PrivacyState(
            email = userStore.session.profile.value?.email.orEmpty()
        )
    )

    val state: StateFlow<PrivacyState> = _state.asStateFlow()
}
