package app.language

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The app's UI language: the per-app locale when one is set, else the device's.
 */
class LanguageManager(private val context: Context) {

    /** BCP-47 tag of the current UI language, e.g. "en-US". */
    fun currentLanguage(): String =
        (AppCompatDelegate.getApplicationLocales()[0] ?: context.resources.configuration.locales[0] ?: Locale.getDefault())
            .toLanguageTag()

    /** The current UI language's bare code, e.g. "en". */
    fun languageCode(): String = languageCode(currentLanguage())

    fun uiLanguage(): String = languageCode()

    /** Makes [code] the app's own UI language (the per-app locale), which the system keeps across starts. */
    fun setUiLanguage(code: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }

    companion object {
        /** "pt-BR" gives "pt"; an empty tag gives "". */
        fun languageCode(tag: String): String = tag.substringBefore('-').substringBefore('_').lowercase(Locale.ROOT)

        /** "pt-BR" gives "pt-BR,pt;q=0.9,en;q=0.8", "en-US" gives "en-US,en;q=0.9"; an empty tag gives "en". */
        fun formatAcceptLanguage(tag: String): String {
            val code = languageCode(tag)
            return when {
                code.isEmpty() -> "en"
                tag.equals(code, ignoreCase = true) -> if (code == "en") "en" else "$code,en;q=0.8"
                code == "en" -> "$tag,en;q=0.9"
                else -> "$tag,$code;q=0.9,en;q=0.8"
            }
        }

        /** The `lang` query value of web links: the bare code, "en" when unknown. */
        fun queryValue(code: String): String = languageCode(code).ifEmpty { "en" }
    }
}
