/*
 * Backs the invite screen with one state flow: fetchInvites fills in the code, share link and
 * referral history, and claimReward swaps in a claimed reward and refreshes billing. Both record
 * failures in error fields of the state rather than throwing, but rethrow cancellation.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import app.remote.claimReferral
import app.remote.referralCode
import app.remote.referrals
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import app.practice.TelemetryRecorder
import app.remote.ProfileSyncer
import app.remote.RemoteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ReferralViewModel(
    private val referralRepository: RemoteRepository,
    private val userStore: ProfileSyncer,
    val telemetry: TelemetryRecorder,
    private val context: Context,
) : ViewModel() {
    /**
     * Starts as loading with an empty code and list, and stays so until fetchInvites updates it on
     * success or failure.
     */
    val _state = MutableStateFlow(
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
    val state: StateFlow<InviteState> = _state.asStateFlow()

    /** Loads the invite code and the referrals made with it (the coroutine sessionBlock 3 launches). */
    suspend fun fetchInvites() {
        try {
            val code = referralRepository.referralCode()
            val history = referralRepository.referrals()
            // Both results are applied in one update, so a failure in the second call leaves the
            // fetched code unapplied as well.
            _state.update { it.copy(loading = false, code = code.code, shareUrl = code.shareUrl, referrals = history.referrals) }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine stops it instead of being recorded as an error.
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(loading = false, error = e.message ?: e.toString()) }
        }
    }

    /** The reward's new state replaces the old one; the plan changes with it, so billing is refreshed. */
    suspend fun claimReward(rewardId: String) {
        try {
            val reward = referralRepository.claimReferral(rewardId)
            // Only the referral whose reward id matches is replaced; with rewards A and B,
            // claiming B leaves A unchanged.
            _state.update { s ->
                s.copy(
                    claimingRewardId = null,
                    referrals = s.referrals.map { if (it.reward?.id == rewardId) it.copy(reward = reward) else it },
                )
            }
            // If this throws, the claimed reward is already in the state, yet claimError is still
            // set by the catch below.
            userStore.refreshBilling()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(claimingRewardId = null, claimError = e.message ?: e.toString()) }
        }
    }
}
