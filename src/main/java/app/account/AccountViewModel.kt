/*
 * Holds the account screen's state: profile and billing flows taken from the profile syncer, a
 * one-time profile refresh at creation, and progress flags. It also exposes the repositories and
 * managers that the screen's actions reach through it.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.practice.TelemetryRecorder
import app.remote.AuthRepository
import app.remote.ManageLinkUrlProvider
import app.remote.ProfileSyncer
import app.language.LanguageManager
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.remote.NetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("RedundantVisibilityModifier")
internal class AccountViewModel(
    private val userStore: ProfileSyncer,
    val authRepository: AuthRepository,
    val telemetry: TelemetryRecorder,
    private val emailPreferences: ManageLinkUrlProvider,
    val languageManager: LanguageManager,
) : ViewModel() {
    /**
     * Both flows are read straight from the syncer, so this view model keeps no copy and the
     * screen sees whatever the syncer publishes, null included.
     */
    val userState: StateFlow<UserProfile?> = userStore.profileFlow
    val subscriptionState: StateFlow<BillingSummary?> = userStore.billingFlow

    private val _loading = MutableStateFlow(false)

    init {
        // The profile is refreshed once, when the view model is created. A NetworkException is
        // dropped so the screen still works; other exceptions are not caught.
        viewModelScope.launch {
            try {
                userStore.syncProfile()
            } catch (_: NetworkException) {
            }
        }
    }

    val busy = MutableStateFlow(false)

    val isOpeningManageLink = MutableStateFlow(false)

    /**
     * Exposes the private email preferences provider under another name for callers outside the
     * class.
     */
    val manageLinks: ManageLinkUrlProvider get() = emailPreferences
}
