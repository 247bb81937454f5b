package localization

import app.learning.LanguageCatalog

/** Languages the help pages come in: the app's own UI languages (Chinese is told apart by script by the caller). */
object HelpLanguages {
    val codes: Set<String> = LanguageCatalog.UI_LANGUAGES.map { it.first }.filter { '-' !in it }.toSet()
}
