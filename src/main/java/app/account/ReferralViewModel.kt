package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import app.practice.TelemetryRecorder
import app.remote.ProfileSyncer
import app.remote.RemoteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ReferralViewModel(
    private val referralRepository: RemoteRepository,
    private val userStore: ProfileSyncer,
    private val telemetry: TelemetryRecorder,
    private val context: Context,
) : ViewModel() {
    /**
     * Starts in the loading state with no error, no referrals and no reward claim in progress.
     */
    private val _state = MutableStateFlow(
        InviteState(
            loading = true,
            error = null,
            code = "",
            shareUrl = "",
            referrals = emptyList(),
            claimingRewardId = null,
            claimError = null,
        ),
    )
    /**
     * Read-only view, so only this class changes the state.
     */
    val state: StateFlow<InviteState> = _state.asStateFlow()
}
