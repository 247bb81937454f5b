package testing

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.MainActivity
import com.dalvario.syrovio.data.remote.dto.CompleteOnboardingRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** The app as a person starts it: SyroVioApp and MainActivity under Robolectric, against the backend stand-in. */
class App(val compose: ComposeTestRule) {
    val graph by lazy { Graph(ApplicationProvider.getApplicationContext()) }
    var email: String? = null

    /** A new account, onboarded, whose tokens the app finds on start. */
    fun signedIn(referral: String? = null) = apply {
        email = graph.signUp(referral)
        runBlocking { graph.api.completeOnboarding(CompleteOnboardingRequest("en", "b1", 10, listOf())) }
    }

    /** Launches MainActivity (with [intent] if given) and lets the 1.2 s splash pass. */
    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        Backend.server; FakeAndroidKeyStore.install()
        val s = if (intent == null) ActivityScenario.launch(MainActivity::class.java)
        else ActivityScenario.launch(intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(1800)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        return s
    }

    private fun settle() { compose.waitForIdle(); Thread.sleep(30); ShadowLooper.idleMainLooper(); compose.waitForIdle() }

    /** Waits (up to ~8 s) until a node with [text] (text or content description, substring) shows. */
    fun see(text: String) = apply {
        repeat(250) { if (has(text)) return@apply; settle() }
        throw AssertionError("'$text' never showed; screen:\n${screen()}")
    }

    fun has(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() ||
        compose.onAllNodesWithContentDescription(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Taps the first clickable node showing [text]. */
    fun tap(text: String) = apply {
        see(text)
        val byText = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        val nodes = if (byText.fetchSemanticsNodes().isNotEmpty()) byText else compose.onAllNodesWithContentDescription(text, substring = true, useUnmergedTree = true)
        nodes[0].performClick(); settle()
    }

    /** Types [value] into the text field labelled [label] (the field right after the label, or the one holding it). */
    fun type(label: String, value: String) = apply {
        see(label)
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val labelTop = compose.onAllNodes(hasText(label, substring = true), useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.top
        val index = fields.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.bottom > labelTop }
        fields[index].performTextInput(value); settle()
    }

    /** The screen's text, one node a line. */
    fun screen(): String = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().all().mapNotNull { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))
    }.joinToString("\n")

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequence { yield(this@all); children.forEach { yieldAll(it.all()) } }
}
