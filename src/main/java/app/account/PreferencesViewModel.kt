package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote.ProfileRepository
import app.remote.ProfileSyncer

class PreferencesViewModel(private val userStore: ProfileSyncer, private val profileRepository: ProfileRepository, private val context: Context) : ViewModel() {

    private val _state: MutableStateFlow<PreferencesState> = MutableStateFlow(value = PreferencesState(loading = true))

    /**
     * Snapshot of the last loaded preferences; while null, hasChanges() is always false.
     */
    private var savedState: PreferencesState? = null

    val state: StateFlow<PreferencesState> = _state.asStateFlow()

    /** True when the edited values differ from the saved ones, nothing is saving and at least one topic is set. */
    fun hasChanges(): Boolean =
        savedState?.let { it.comparableFields() != _state.value.comparableFields() } == true && !_state.value.saving && _state.value.topics.isNotEmpty()

    fun resetSavedState() {
        _state.update {
            it.copy(loading = true, error = null)
        }
        // The same loaded value goes to both the snapshot and the state, so hasChanges() is false
        // right after a reload.
        viewModelScope.launch {
            val loaded = profileRepository.loadPreferences()
            savedState = loaded
            _state.value = loaded
        }
    }
}

/**
 * Only the editable values are compared; loading, saving and error are left out so status flags
 * never count as edits.
 */
private fun PreferencesState.comparableFields(): List<Any?> =
    listOf(
        target,
        level,
        goalMins,
        topics,
        allowCuration,
        userDialect,
        l1Tolerance,
        userL1,
        scoringDetail
    )
