package app.learning

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.language.LanguageManager

/** Makes [code] the app's own UI language (the per-app locale), which the system keeps across starts. */
fun LanguageManager.setUiLanguage(code: String) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
}
