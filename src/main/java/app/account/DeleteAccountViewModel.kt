/*
 * Holds the delete-account screen state in a flow and runs the server deletion in the view model's
 * scope. The email is read once, from the syncer's current profile, when the object is built.
 * deleteAccount marks the state as deleting, then either flips it to deleted or records the error
 * message.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.remote.ProfileRepository
import app.remote.ProfileSyncer

class DeleteAccountViewModel(private val userStore: ProfileSyncer, private val profileRepository: ProfileRepository, private val context: Context) : ViewModel() {

    private val _state: MutableStateFlow<PrivacyState> = MutableStateFlow(
        value = PrivacyState(
            email = userStore.profileFlow.value?.email.orEmpty()
        )
    )

    val state: StateFlow<PrivacyState> = _state.asStateFlow()

    /** Deletes the account on the server; the screen then shows the deleted notice. */
    fun deleteAccount() {
        // While a deletion is in flight, further calls return here, so repeated taps start no
        // second request.
        if (_state.value.deleting) return
        _state.update { it.copy(deleting = true, error = null) }
        viewModelScope.launch {
            try {
                profileRepository.deleteAccount()
                _state.update { it.copy(deleting = false, deleted = true) }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine instead of showing the
                // cancellation as an error.
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(deleting = false, error = e.message ?: e.toString()) }
            }
        }
    }
}
