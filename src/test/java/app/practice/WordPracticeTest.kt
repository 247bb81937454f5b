/*
 * Checks the word card, dictionary sheet and word practice dialog opened by tapping a word on the
 * practice screen. Spoken text is read from the last TextToSpeech instance once a successful start
 * has been reported to it. Unlabelled icon buttons are reached by their position next to a given
 * text. Word takes go through practiseCoffee and are checked against the vocabulary requests
 * logged since the detail opened.
 */
package app.practice

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import com.dalvario.syrovio.scoring.local.ErrorState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import testing.App
import testing.Backend
import testing.Device

/** Words of a sentence: the word card, the dictionary sheet and word practice, opened from the practice screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakingMicrophone::class], qualifiers = "w411dp-h2400dp")
class WordPracticeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** The spoken text once the speech engine is up. */
    private fun spoken(): String? = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).run {
        // Reports a successful engine start to the app's listener before reading what was last
        // spoken.
        onInitListener.onInit(TextToSpeech.SUCCESS)
        lastSpokenText
    }

    /** Taps the clickable node nearest right of [text] on its row, or [below] it (icon buttons without a label). */
    private fun tapNextTo(text: String, below: Boolean = false) = app.apply {
        // Searched in the unmerged tree, so text that sits inside a merged button is still found.
        val at = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        // in the window of [text] (a dialog or sheet lies over the practice screen)
        val all = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasAnyDescendant(hasText(text, substring = true))), useUnmergedTree = true)
        val bounds = all.fetchSemanticsNodes().map { it.boundsInRoot }
        // Candidates either sit on the same row (centres within 40 px) and start right of the
        // text, or, with below, start under it and overlap it horizontally. The one with the
        // smallest gap is clicked. For example, text ending at x=200 with buttons at left 210 and
        // 300 picks 210. minBy throws if no node qualifies.
        all[bounds.indices.filter { i -> bounds[i].let { if (below) it.top >= at.bottom && it.left < at.right && it.right > at.left else it.left >= at.right && Math.abs(it.center.y - at.center.y) < 40 } }
            .minBy { i -> if (below) bounds[i].top - at.bottom else bounds[i].left - at.right }].performClick()
    }

    /** The word card's Practise, then one take of the word in the word practice dialog. */
    private fun App.practiseCoffee() = tap("coffee").wait("Practise").pump(500).tap("Practise").wait("Record").pump(500)
        .tap("Record").wait("Stop recording").tap("Stop recording")

    @Test fun aPickedWordIsPronouncedByTheSpeechEngine() {
        // Tapping the word opens its card, and Pronounce passes the word to the speech engine.
        app.openPractice().tap("coffee").wait("Pronounce").pump(500).tap("Pronounce").pump(500)
        assertEquals("coffee", spoken())
    }

    @Test fun defineShowsTheDictionaryBySpeechPartInTheUsersDialectAndPlaysAndPractisesTheWord() {
        // The profile language is set to en-GB before launch, so the card and the dictionary
        // follow that dialect.
        app.openPractice { runBlocking { app.graph.api.updateProfile(UpdateProfileRequest(language = "en-GB")) } }
        app.tap("coffee").wait("Model voice: en-GB").tap("Define").wait("Dictionary").pump(1000)
        // Both parts of speech, the plural and the British transcription show, while the other
        // transcription does not.
        assertTrue(app.screen(), app.has("NOUN") && app.has("ADJECTIVE") && app.has("coffees") && app.has("/ˈkɒfi/") && !app.has("/ˈkɔfi/"))
        // The unlabelled play icon to the right of the transcription speaks the word.
        tapNextTo("/ˈkɒfi/").pump(500)
        assertEquals("coffee", spoken())
        app.tap("Practise this word").wait("Hear “en-GB”").see("Record")
    }

    @Test fun aTakeOfThePractisedWordIsQuickAddedToTheDeckAndScoredByPhonemeInTheCloud() {
        app.openPractice().practiseCoffee().wait("sound in “coffee”")
        val word = calls().filter { it.contains("vocabulary/") || it.startsWith("PUT upload/") }.map { it.replace(Regex("rec[-_][0-9a-z_]+"), "*") }
        // Expected order: the word is added to the default deck, a recording is created and its
        // audio uploaded, then the word is scored by its dictionary id. Recording ids are masked
        // as *.
        assertEquals(listOf("POST vocabulary/v2/api/decks/default/cards", "POST vocabulary/v2/api/recordings", "PUT upload/*",
            "POST vocabulary/v2/api/words/dict-001/score"), word)
    }

    @Test fun aTakeOfAWordTheDeckRefusesShowsTheFailure() {
        app.openPractice()
        // Refusal is switched on after openPractice, so only the word's card request fails. It is
        // cleared in finally so later tests are not affected.
        Backend.server.setRefusing("decks/default/cards", 503)
        try {
            app.practiseCoffee().wait("score your recording")
        } finally { Backend.server.setRefusing(null, 0) }
    }

    @Test fun withTheModelInstalledATakeOfTheWordIsScoredOnTheDevice() {
        // ensureInstalled runs before launch and must report INSTALLED, or the test stops here.
        app.openPractice { assertEquals(ErrorState.INSTALLED, runBlocking { Device(app.graph).models.ensureInstalled(allowDownload = true) }) }
        app.practiseCoffee().wait("sound in “coffee”")
        // No cloud recording is made for the word.
        assertFalse(calls().toString(), "POST vocabulary/v2/api/recordings" in calls())
        // Gives the device result a second of app time to be posted.
        app.pump(1000)
        assertTrue(calls().toString(), calls().any { Regex("POST vocabulary/v2/api/words/.+/score/device").matches(it) })
    }

    @Test fun afterATakeTooShortToScoreTheWordIsRecordedAgain() {
        SpeakingMicrophone.takeMs = 250
        try {
            app.openPractice().practiseCoffee().wait("too short")
        } finally { SpeakingMicrophone.takeMs = 3500 }
        // The unlabelled button under the message starts a new take, shown by Stop recording
        // appearing.
        tapNextTo("too short", below = true)
        // takeMs is back at 3500, so this take is long enough to be scored.
        app.wait("Stop recording").tap("Stop recording").wait("sound in “coffee”")
    }
}
