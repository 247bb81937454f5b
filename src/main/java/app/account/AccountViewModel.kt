package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.practice.TelemetryRecorder
import app.remote.AuthRepository
import app.remote.ManageLinkUrlProvider
import app.remote.ProfileSyncer
import app.ui.LanguageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("RedundantVisibilityModifier")
internal class AccountViewModel(
    private val userStore: ProfileSyncer,
    private val authRepository: AuthRepository,
    private val telemetry: TelemetryRecorder,
    private val emailPreferences: ManageLinkUrlProvider,
    private val languageManager: LanguageManager,
) : ViewModel() {
    /**
     * Both flows are taken straight from userStore.
     */
    val userState: StateFlow<AuthState> = userStore.authState
    val subscriptionState: StateFlow<BillingState> = userStore.billingState

    private val _loading = MutableStateFlow(false)

    init {
        // partner() runs once, when the view model is created. An ApiClientException is dropped so
        // the screen still works; other exceptions are not caught.
        viewModelScope.launch {
            try {
                authRepository.partner()
            } catch (_: ApiClientException) {
            }
        }
    }

    val busy = MutableStateFlow(false)
}
