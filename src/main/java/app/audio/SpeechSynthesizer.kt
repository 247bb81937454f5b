package app.audio

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/** Wraps Android [TextToSpeech] for speaking single words. */
class SpeechSynthesizer(context: Context) {

    private val tts: TextToSpeech

    /** True once the TTS engine has completed initialization. */
    @Volatile
    private var ready = false

    /** When TTS wasn't ready at speak() time, queue the desire for later. */
    private var pendingSpeech: Pair<String, String>? = null

    init {
        // Marks the engine ready whatever the init status, then speaks any queued request.
        tts = TextToSpeech(context) { _ ->
            ready = true
            pendingSpeech?.let { (word, dialect) -> speakInternal(word, dialect) }
            pendingSpeech = null
        }
    }

    /**
     * Speaks [word] in the locale given by the [dialect] language tag, falling back to US English.
     * If the engine isn't ready yet, the request is kept until initialization completes.
     */
    fun speak(word: String, dialect: String) {
        if (!ready) {
            // Only the latest request is kept; an earlier queued one is replaced.
            pendingSpeech = word to dialect
            return
        }
        speakInternal(word, dialect)
    }

    private fun speakInternal(word: String, dialect: String) {
        // An ill-formed tag yields an empty language, which falls back to US English.
        val locale = @Suppress("UsePlatformLocale") Locale.forLanguageTag(dialect)
            ?.takeIf { it.language.isNotEmpty() }
            ?: Locale.US

        tts.language = locale
        tts.setSpeechRate(0.8f) // slightly slower than normal
        tts.stop() // flush any queued speech
        // The word doubles as the utterance ID; QUEUE_FLUSH replaces anything still queued.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, word)
    }
}
