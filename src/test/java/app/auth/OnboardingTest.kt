/*
 * Drives a newly signed-up account through each onboarding screen by picking one option per step
 * and pressing Next, until the screen offering "Start now" appears. The pick helper returns the
 * App, so each step reads as pick followed by press. The check at the end reads only the last
 * request whose path ends in me/onboarding, so an earlier submission cannot satisfy it.
 */
package app.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** Taps the last node showing [text] (a dropdown's row over the field that opened it). */
    private fun pick(text: String) = app.apply {
        see(text)
        // Matching on a substring in the unmerged tree finds the text even inside a row that
        // merges its children's semantics.
        val nodes = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        // If nothing matched, size - 1 would be -1 and the lookup would fail, so the see call
        // above has to find the text first.
        val last = nodes[nodes.fetchSemanticsNodes().size - 1]
        // performScrollTo throws when the node has no scrollable parent; runCatching drops that
        // failure so the click still happens.
        runCatching { last.performScrollTo() }
        last.performClick(); compose.waitForIdle()
    }

    @Test fun onboardingStepsFromUiLanguageToTopicsEndInCompleteOnboarding() {
        app.email = app.graph.signUp()
        app.launch()
        app.press("Select your native language")
        pick("Polish").press("Next")
        pick("youtube organic").press("Next")
        pick("English").press("Next")
        app.see("Pronunciation scoring").press("Next")
        pick("Intermediate").press("Next")
        pick("15 minutes").press("Next")
        pick("News").press("Next")
        app.see("Start now")
        val body = Backend.server.requests().last { it.path().endsWith("me/onboarding") }.body()
        // The body is the failure message, so a failed check shows exactly what was sent: the
        // learned language "en", the "news" topic and the native language "pl".
        assertTrue(body, body.contains("\"language\":\"en\"") && body.contains("news") && body.contains("\"user_l1\":\"pl\""))
    }
}
