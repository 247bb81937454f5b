package app.practice

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import testing.App

/** Words of a sentence (issue 14): what the practice screen offers for a picked word. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakingMicrophone::class], qualifiers = "w411dp-h2400dp")
class WordPracticeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun aPickedWordIsPronouncedByTheSpeechEngine() {
        app.openPractice().tap("coffee").wait("Pronounce").pump(500).tap("Pronounce").pump(500)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("coffee", engine.lastSpokenText)
    }
}
