/*
 * Checks billing and referral state after a purchase token is verified. It covers the tier from
 * the syncer's billing summary, the paged payment list, and the referrer's reward. verifyPurchase
 * builds a new token on each call from the plan name and the current nanoTime, so every purchase
 * is new to the server.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.model.ReferralRewardState
import com.dalvario.syrovio.data.model.UserTier
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.CancelSubscriptionRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph

/**
 * Billing and referrals through PagedListFetcher, ProfileSyncer's billing summary and RemoteRepository. Play's
 * stand-in (testing/PlayStore) sells nothing; a purchase exists only where a test verifies its own token.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val referrals = RemoteRepository(g.api, g.gson)

    private suspend fun verifyPurchase(plan: String) =
        g.billing.remoteRequest("test-$plan-${System.nanoTime()}", "com.dalvario.syrovio", GoogleProductType.SUBSCRIPTION)

    /**
     * Refreshes first and then reads the flow, so the summary reflects the server's latest state.
     */
    private suspend fun summary() = g.syncer.refreshBilling().let { g.syncer.billingFlow.value!! }

    @Test
    fun userIsUnpaidUntilItsOwnPurchaseIsVerified() = runBlocking {
        g.signUp()
        assertEquals(UserTier.FREE, summary().tier)
        // A new account has no payments.
        assertTrue(g.billing.fetchPagedList(50).isEmpty())
        assertEquals("syrovio_gold", verifyPurchase("gold").planCode)
        assertEquals(UserTier.GOLD, summary().tier)
        // After one verified gold purchase, the list holds exactly that payment.
        assertEquals("$7.99", g.billing.fetchPagedList(50).single().amountFormatted)
    }

    @Test
    fun referralQualifiesOnTheFriendsPurchaseAndIsClaimed() = runBlocking {
        g.signUp()
        val referrer = g.tokens()
        val code = referrals.referralCode()
        assertTrue(code.shareUrl, code.shareUrl.endsWith("/r/${code.code}"))
        g.signUp(code.code)
        // The friend buys while its own tokens are saved. The referrer is restored right after.
        verifyPurchase("silver")
        g.tokenStore.saveTokens(referrer.first, referrer.second)
        val history = referrals.referrals()
        val reward = history.referrals.single().reward!!
        // One qualified referral, with its reward ready to claim.
        assertEquals(1 to ReferralRewardState.CLAIMABLE, history.qualifiedCount to reward.state)
        // Claiming grants 30 days, after which the referrer's own tier is SILVER, the plan the
        // friend bought.
        assertEquals(ReferralRewardState.CLAIMED to 30, referrals.claimReferral(reward.id).let { it.state to it.grantedDays })
        assertEquals(UserTier.SILVER, summary().tier)
    }
}
