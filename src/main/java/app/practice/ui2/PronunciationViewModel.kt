/*
 * Backs a word pronunciation screen: it resolves the user's language from the profile or the app,
 * looks words up in the dictionary into state flows, and plays a recording or falls back to
 * speech. translate and load each launch a coroutine on the view model scope and publish their
 * result when it finishes; a failed lookup publishes null rather than an error. Playback owns one
 * MediaPlayer at a time, released by stopPlayback before each new play and when the view model is
 * cleared.
 */
package app.practice.ui2

import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.SpeechSynthesizer
import app.language.LanguageManager
import app.practice2.normalizeLanguage
import app.remote.DictionaryLookup
import app.remote.ProfileRepository
import app.ui.UiEventLambda
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.model.DictionaryPronunciation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PronunciationViewModel(
    private val dictionary: DictionaryLookup,
    private val profileRepository: ProfileRepository,
    private val languageManager: LanguageManager,
    val speech: SpeechSynthesizer,
) : ViewModel() {

    private val _translation = MutableStateFlow<DictionaryState>(DictionaryState.Loading)
    val translation: StateFlow<DictionaryState> = _translation.asStateFlow()

    @JvmField val playingState = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = playingState.asStateFlow()

    private val _entry = MutableStateFlow<DictionaryEntry?>(null)
    val entry: StateFlow<DictionaryEntry?> = _entry.asStateFlow()

    /**
     * These are the defaults used when no language resolves; translate overwrites both
     * languageCode and localeTag, while load overwrites only localeTag.
     */
    var languageCode = "en"
    var currentWord: String? = null
    var localeTag = "en-US"
    private var audioUrl: String? = null
    @JvmField var mediaPlayer: MediaPlayer? = null

    override fun onCleared() {
        stopPlayback()
    }

    fun translate(word: String) {
        _translation.value = DictionaryState.Loading
        viewModelScope.launch {
            val lang = resolveLanguage() ?: languageCode
            languageCode = lang
            // Maps the resolved code to a speech locale; any code outside the four listed, such as
            // "de", falls back to en-US.
            localeTag = when (lang) {
                "fr" -> "fr-FR"
                "es" -> "es-ES"
                "zh" -> "zh-CN"
                "ja" -> "ja-JP"
                else -> "en-US"
            }
            // Lookup failures become null, so the state still moves to Ready, with a null
            // translation.
            val result = runCatching { dictionary.lookupWord(word, fromLang = "en", toLang = lang) }.getOrNull()
            audioUrl = result?.pronunciations?.firstOrNull()?.audioUrl?.takeIf { it.isNotBlank() }
            _translation.value = DictionaryState.Ready(translation = result?.senses?.firstOrNull()?.glosses?.firstOrNull()?.gloss)
        }
    }

    // Profile L1 first, then the profile's UI language, then the app's current language.
    suspend fun resolveLanguage(): String? {
        val response = runCatching { profileRepository.fetchRawPreferences() }.getOrNull()
        return normalizeLanguage(response?.userL1)
            ?: normalizeLanguage(response?.uiLanguage)
            ?: normalizeLanguage(LanguageManager.languageCode(languageManager.currentLanguage()))
    }

    fun stopPlayback() {
        // Releasing and nulling the player, then clearing the playing flag, lets play and
        // onCleared call this whether or not anything is playing.
        mediaPlayer?.release()
        mediaPlayer = null
        playingState.value = false
    }

    /** Looks up [lemma] (or [word]) in the dictionary of [dialect]'s language, glossed in the user's language. */
    fun load(word: String, lemma: String?, dialect: String) {
        // Clearing first means a stale entry is not shown while the new lookup runs.
        _entry.value = null
        // The word is spoken in the dialect's voice, as IndexContentAction sets it.
        currentWord = word
        localeTag = dialect
        viewModelScope.launch {
            val lang = resolveLanguage() ?: languageCode
            _entry.value = runCatching {
                dictionary.lookupWord(lemma ?: word, normalizeLanguage(dialect) ?: "en", lang)
            }.getOrNull()
        }
    }

    /** Plays the pronunciation's recording, or speaks the word when it has none (UiEventLambda 16). */
    fun play(pronunciation: DictionaryPronunciation?) {
        stopPlayback()
        val url = pronunciation?.audioUrl?.takeIf { it.isNotBlank() }
        if (url == null) {
            // Without a current word, play returns having only stopped playback.
            UiEventLambda(this, _entry.value, currentWord ?: return, 16)()
            return
        }
        val mp = MediaPlayer()
        mediaPlayer = mp
        // prepareAsync returns at once; the listeners receive both this view model and the player.
        mp.setOnPreparedListener(MediaPreparedListener(this, mp))
        mp.setOnCompletionListener(PlayerCompletionListener(this, mp))
        mp.setOnErrorListener(PlayerErrorListener(this, mp))
        mp.setDataSource(url)
        mp.prepareAsync()
    }
}
