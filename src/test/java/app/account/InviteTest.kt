/*
 * Sets up a referral on the backend before launching. It takes the signed-in user's code, signs up
 * a friend with it, makes a subscription purchase request, then puts the first user's tokens back
 * so the app opens as the referrer. The test checks the code and link on the invite screen and the
 * copy and share buttons. It then checks that the friend is listed, that claiming the reward shows
 * up as CLAIMED on the server and that the plan shows Silver.
 */
package app.account

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.remote.RemoteRepository
import app.remote.referralCode
import app.remote.referrals
import app.remote.remoteRequest
import com.dalvario.syrovio.data.model.ReferralRewardState
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.awaitValue
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Clicks the [n]th icon button on the row that shows [text] (the copy, share and claim buttons have no label). */
    private fun tapIconBeside(text: String, n: Int = 0) {
        // The first node showing the text is the row anchor.
        val row = compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().first().boundsInRoot
        val nodes = compose.onAllNodes(hasClickAction(), true)
        val all = nodes.fetchSemanticsNodes()
        // A clickable node counts as beside the row when its vertical centre is within 20 px of
        // the row's top or bottom and it starts at or right of the text's right edge. For example,
        // a row spanning 100..140 accepts centres from 80 to 160.
        val beside = all.indices.filter { all[it].boundsInRoot.center.y in row.top - 20..row.bottom + 20 && all[it].boundsInRoot.left >= row.right }
        // n counts buttons from the left; an n past the last one throws.
        nodes[beside.sortedBy { all[it].boundsInRoot.left }[n]].performClick()
        // Waits for the click's effects, such as the clipboard write or the started activity,
        // before the caller checks them.
        compose.waitForIdle()
    }

    @Test fun showsTheCodeSharesItListsTheFriendAndClaimsTheReward() {
        app.signedIn()
        // Kept so the referrer's tokens can be saved back after the friend's sign-up.
        val me = app.graph.tokens()
        val referrals = RemoteRepository(app.graph.api, app.graph.gson)
        val code = runBlocking { referrals.referralCode() }
        val friend = app.graph.signUp(code.code).substringBefore('@')
        // The nanoTime suffix gives each run a distinct purchase token.
        runBlocking { app.graph.billing.remoteRequest("test-silver-${System.nanoTime()}", context.packageName, GoogleProductType.SUBSCRIPTION) }
        app.graph.tokenStore.saveTokens(me.first, me.second)
        app.launch()
        app.tap("Account").see(app.email!!).scrollTo("Invite friends").tap("Invite friends").see(code.code).see(code.shareUrl)

        tapIconBeside(code.shareUrl, 0)
        // The first icon copies the bare code, not the share link.
        assertEquals(code.code, context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        tapIconBeside(code.shareUrl, 1)
        val chooser = shadowOf(context).nextStartedActivity
        // The second icon starts a chooser whose wrapped intent carries the share URL as
        // EXTRA_TEXT.
        assertEquals(code.shareUrl, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        app.scrollTo(friend).see("FRIENDS WHO JOINED")
        tapIconBeside(friend)
        // takeIf yields null until the single referral's reward state is CLAIMED, and awaitValue
        // keeps polling the server on that.
        runBlocking { awaitValue { referrals.referrals().referrals.single().reward!!.state.takeIf { it == ReferralRewardState.CLAIMED } } }
        // Back on the account screen the plan reads Silver after the claim.
        app.tap("Back").see("Silver")
    }
}
