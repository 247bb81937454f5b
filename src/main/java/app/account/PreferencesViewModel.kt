/*
 * Loads learning preferences from the server and holds an editable draft in a state flow, next to
 * the last saved snapshot. resetSavedState (or load) fetches the preferences and sets both the
 * snapshot and the draft to them. The setters edit the draft and clear justSaved. hasChanges
 * compares draft and snapshot through comparableFields. save first sends the profile language if
 * it changed, then the preferences. Until a load succeeds there is no snapshot, so hasChanges
 * stays false and save does nothing.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import com.dalvario.syrovio.data.remote.dto.PreferencesResponse
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import app.learning.LanguageCatalog
import app.remote.ProfileRepository
import app.remote.ProfileSyncer
import app.ui.updatePreferences

class PreferencesViewModel(private val userStore: ProfileSyncer, private val profileRepository: ProfileRepository, private val context: Context) : ViewModel() {

    /**
     * Stays in loading until resetSavedState completes, and nothing here starts that load on its
     * own.
     */
    private val _state: MutableStateFlow<PreferencesState> = MutableStateFlow(value = PreferencesState(loading = true))

    var savedState: PreferencesState? = null
        private set

    val state: StateFlow<PreferencesState> = _state.asStateFlow()

    /** True when the edited values differ from the saved ones, nothing is saving and at least one topic is set. */
    fun hasChanges(): Boolean =
        savedState?.let { it.comparableFields() != _state.value.comparableFields() } == true && !_state.value.saving && _state.value.topics.isNotEmpty()

    /**
     * If the fetch fails, the snapshot and draft stay as they were; only loading is turned off and
     * the error is set.
     */
    fun resetSavedState() {
        _state.update {
            it.copy(loading = true, loadError = null)
        }
        viewModelScope.launch {
            val loaded = try {
                profileRepository.fetchRawPreferences().toState(userStore)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, loadError = e.message ?: e.toString()) }
                return@launch
            }
            // Snapshot and draft get the same values, so right after a load hasChanges is false.
            savedState = loaded
            _state.value = loaded
        }
    }

    /** The state under the name the setter references write to. */
    val mutableState: MutableStateFlow<PreferencesState> get() = _state

    /** The edited values; the screen's state is the same flow. */
    val draft: StateFlow<PreferencesState> get() = state
    val screenState: StateFlow<PreferencesState> get() = state
    val savedSnapshot: PreferencesState? get() = savedState

    fun load() = resetSavedState()

    fun canSave(): Boolean = hasChanges()

    companion object {
        fun comparable(state: PreferencesState): List<Any?> = state.comparableFields()
    }

    /** Choosing a target always replaces the dialect with that target's canonical one. */
    fun setTarget(code: String) = _state.update { it.copy(target = code, userDialect = LanguageCatalog.canonicalDialect(code), justSaved = false) }

    /** Changing L1 can keep l1Tolerance on or switch it off, but never switches it on. */
    fun setL1(code: String) = _state.update { it.copy(userL1 = code, l1Tolerance = it.l1Tolerance && LanguageCatalog.isL1Supported(it.target, code), justSaved = false) }

    fun setLevel(level: String) = _state.update { it.copy(level = level, justSaved = false) }

    fun setGoal(minutes: Int) = _state.update { it.copy(goalMins = minutes, justSaved = false) }

    /**
     * Adds or removes the topic; toggling b on {a, b} gives {a}. An empty set blocks saving
     * through hasChanges.
     */
    fun toggleTopic(topic: String) = _state.update { it.copy(topics = if (topic in it.topics) it.topics - topic else it.topics + topic, justSaved = false) }

    fun setDialect(dialect: String) = _state.update { it.copy(userDialect = dialect, justSaved = false) }

    fun setL1Tolerance(enabled: Boolean) = _state.update { it.copy(l1Tolerance = enabled, justSaved = false) }

    fun setScoringDetail(detail: String) = _state.update { it.copy(scoringDetail = detail, justSaved = false) }

    fun setAllowCuration(allow: Boolean) = _state.update { it.copy(allowCuration = allow, justSaved = false) }

    /** Sends the edited values; on success they become the saved snapshot. */
    fun save() {
        // hasChanges is also false while a save is running, so a second call during a save returns
        // here.
        if (!hasChanges()) return
        // The draft is captured before the requests so the result can be checked against edits
        // made while they run.
        val draft = _state.value
        _state.update { it.copy(saving = true, saveError = null, justSaved = false) }
        viewModelScope.launch {
            try {
                // The profile language is sent only when the target differs from the snapshot, and
                // the syncer applies that response before the preferences are saved.
                if (draft.target != savedState?.target) {
                    userStore.applyProfileUpdate(profileRepository.updateProfile(UpdateProfileRequest(language = draft.target)))
                }
                // Copying draft.target makes the snapshot's target the one just sent, whatever the
                // profile currently holds.
                val saved = (profileRepository.updatePreferences(
                    UpdatePreferencesRequest(
                        cefrLevel = draft.level, dailyGoalMins = draft.goalMins, topics = draft.topics.toList(),
                        allowCurationRequests = draft.allowCuration, userDialect = draft.userDialect, userL1 = draft.userL1,
                        l1Tolerance = draft.l1Tolerance, scoringDetail = draft.scoringDetail,
                    )
                ) as PreferencesResponse).toState(userStore).copy(target = draft.target)
                savedState = saved
                // If nothing was edited during the request, the draft becomes the saved values
                // with justSaved on. Otherwise the user's newer edits are kept and only saving is
                // cleared, so hasChanges then compares them with the new snapshot.
                _state.update { cur -> if (cur.comparableFields() == draft.comparableFields()) saved.copy(justSaved = true) else cur.copy(saving = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(saving = false, saveError = e.message ?: e.toString()) }
            }
        }
    }
}

/** The learning language is the profile's language; the rest comes from the preferences. */
private fun PreferencesResponse.toState(userStore: ProfileSyncer): PreferencesState {
    // The target comes from the profile, falling back to "en". A missing level becomes "", the
    // goal 0, scoring "word", and with no profile the user counts as free tier.
    val profile = userStore.profileFlow.value
    return PreferencesState(
        target = profile?.language ?: "en",
        level = cefrLevel ?: "",
        goalMins = dailyGoalMins ?: 0,
        topics = topics.orEmpty().toSet(),
        allowCuration = allowCurationRequests ?: false,
        userDialect = userDialect,
        l1Tolerance = l1Tolerance ?: false,
        userL1 = userL1,
        scoringDetail = scoringDetail ?: "word",
        isFreeTier = profile?.tier?.isFree ?: true,
    )
}

/**
 * Only these fields count as edits; loading, saving, errors, justSaved and isFreeTier never make
 * hasChanges true.
 */
internal fun PreferencesState.comparableFields(): List<Any?> =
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
