/*
 * Immutable invite screen state: loading and errors, code and share link, referrals, and reward
 * claim progress.
 */
package app.account

import com.dalvario.syrovio.data.model.Referral
import com.dalvario.syrovio.data.model.ReferralRewardState

internal data class InviteState(
    val loading: Boolean,
    val error: String?,
    val code: String,
    val shareUrl: String,
    val referrals: List<Referral>,
    val claimingRewardId: String?,
    val claimError: String?,
) {
    /**
     * A referral with no reward is not counted, because a null state never equals CLAIMABLE.
     */
    fun claimableRewardCount(): Int =
        referrals.count { it.reward?.state == ReferralRewardState.CLAIMABLE }
}
