/*
 * Seeds an edit-profile form from the syncer's current profile and the language manager, then lets
 * the form change one field at a time. The init block copies the profile into the state flow and
 * also into private fields that keep the load-time values, which the initial* getters expose for
 * comparison with the edited state. Every setter also clears the error.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dalvario.syrovio.data.model.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.language.LanguageManager
import app.remote.ProfileRepository
import app.remote.ProfileSyncer

class EditProfileViewModel(private val userStore: ProfileSyncer, private val profileRepository: ProfileRepository, private val languageManager: LanguageManager, val context: Context) : ViewModel() {

    /**
     * Replaced in init before any caller can collect it, so the unloaded default is never
     * observed.
     */
    private val _state: MutableStateFlow<EditProfileState> = MutableStateFlow(value = EditProfileState())

    val state: StateFlow<EditProfileState> = _state.asStateFlow()

    // Profile values at load time.
    private var displayName: String = ""

    private var uiLanguage: String = "en"

    /**
     * Declared without an initializer; init assigns it exactly once.
     */
    private val country: String?

    private val timezone: String?

    init {
        val currentProfile: UserProfile? = userStore.profileFlow.value
        // An empty code from the manager falls back to "en", so "" becomes "en".
        val language = languageManager.currentLanguage().ifEmpty { "en" }
        displayName = currentProfile?.displayName.orEmpty()
        country = currentProfile?.country
        timezone = currentProfile?.timezone
        uiLanguage = language
        _state.value = EditProfileState(
            loaded = true,
            displayName = currentProfile?.displayName.orEmpty(),
            email = currentProfile?.email.orEmpty(),
            country = currentProfile?.country,
            uiLanguage = language,
            timezone = currentProfile?.timezone,
            avatarUrl = currentProfile?.avatarUrl,
        )
    }

    fun setName(value: String) = _state.update { it.copy(error = null, displayName = value) }

    fun setCountry(value: String?) = _state.update { it.copy(error = null, country = value) }

    fun setTimezone(value: String) = _state.update { it.copy(error = null, timezone = value) }

    fun setUiLanguage(code: String) = _state.update {
        it.copy(error = null, uiLanguage = code)
    }

    /** The state under the name the setter references write to. */
    val mutableState: MutableStateFlow<EditProfileState> get() = _state

    val languages: LanguageManager get() = languageManager

    val syncer: ProfileSyncer get() = userStore

    val profiles: ProfileRepository get() = profileRepository

    /**
     * Returns the load-time time zone, not the edited one held in state.
     */
    val currentTimezone: String? get() = timezone

    val initialDisplayName: String get() = displayName

    val initialCountry: String? get() = country

    val initialLanguage: String get() = uiLanguage

    val initialTimezone: String? get() = timezone

    /**
     * Drops both the picked image and the shown URL and sets clearAvatar, so the state carries a
     * removal request instead of an image.
     */
    fun removeAvatar() = _state.update { it.copy(error = null, pickedAvatar = null, clearAvatar = true, avatarUrl = null) }
}
