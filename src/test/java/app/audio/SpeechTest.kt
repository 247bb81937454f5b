/*
 * Drives SpeechSynthesizer against Robolectric's shadow TextToSpeech engine. Words asked for
 * before init are held back; once init succeeds only the latest one is spoken, in its own locale,
 * with QUEUE_FLUSH. An unparsable language tag falls back to Locale.US.
 */
package app.audio

import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** A dictionary word spoken through the app's SpeechSynthesizer on Robolectric's TextToSpeech engine. */
@RunWith(RobolectricTestRunner::class)
class SpeechTest {
    @Test
    fun wordAskedForBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        val speech = SpeechSynthesizer(ApplicationProvider.getApplicationContext())
        // The shadow of the engine instance the synthesizer has just created.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.speak("colour", "en-GB")
        speech.speak("croissant", "fr-FR")
        assertNull("nothing is spoken before init", engine.lastSpokenText)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // "croissant" replaced "colour" before init, so only the latter request is spoken.
        assertEquals(listOf("croissant"), engine.spokenTextList)
        assertEquals(Locale.FRANCE to TextToSpeech.QUEUE_FLUSH, engine.currentLanguage to engine.queueMode)
        speech.speak("water", "not a tag!")
        assertEquals("water" to Locale.US, engine.lastSpokenText to engine.currentLanguage)
    }
}
