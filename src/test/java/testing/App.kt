package testing

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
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
        // WorkManager as the manifest's androidx.startup provider starts it on a device (Robolectric starts no providers)
        WorkManagerImpl.setDelegate(WorkManagerImpl(ApplicationProvider.getApplicationContext(), Configuration.Builder().build()))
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

    /** Taps the first clickable node (merged) showing [text], e.g. a button whose label repeats a title above it. */
    fun press(text: String) = apply {
        see(text)
        val node = compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0]
        runCatching { node.performScrollTo() }
        node.performClick(); settle()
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
    fun screen(): String = compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().asSequence().flatMap { it.all() }.mapNotNull { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))
    }.joinToString("\n")
}

/** The node and all below it, in the tree's order. */
fun SemanticsNode.all(): Sequence<SemanticsNode> = sequence { yield(this@all); children.forEach { yieldAll(it.all()) } }

/**
 * Scrolls [text] into view (the screen is small: rows below the fold report empty bounds, so a tap would miss them): a
 * lazy list is scrolled until the row is composed, then the row's scrollable parent until it is wholly shown.
 */
fun App.scrollTo(text: String) = apply {
    val match = hasText(text, substring = true)
    // a list still loading (a refresh) may not hold the row yet: scroll again until it does
    for (attempt in 0 until 40) {
        if (compose.onAllNodes(match, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()) break
        val lists = compose.onAllNodes(androidx.compose.ui.test.hasScrollAction(), useUnmergedTree = true)
        for (i in lists.fetchSemanticsNodes().indices.reversed()) {
            if (runCatching { lists[i].performScrollToNode(match) }.isSuccess) break
        }
        compose.waitForIdle(); Thread.sleep(50)
    }
    runCatching { compose.onAllNodes(match, useUnmergedTree = true)[0].performScrollTo() }
    see(text)
}

/**
 * Seeds fields of the backend stand-in's media [id] (e.g. "status" to "failed", "is_public" to true) and stops its
 * timeline: states the stand-in reaches only by timing or not at all. (Test helper t-lib; StubServer has no hook.)
 */
fun seedMedia(id: String, vararg fields: Pair<String, Any?>) {
    val server = Backend.server
    val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
    synchronized(store) {
        val m = (store.javaClass.getDeclaredField("media").apply { isAccessible = true }.get(store) as Map<*, *>)[id]!!
        fun field(name: String) = m.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field("gen").set(m, field("gen").get(m) as Int + 1)
        fields.forEach { (name, value) -> field(name).set(m, value) }
    }
}
