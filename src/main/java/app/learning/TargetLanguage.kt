package app.learning

import com.dalvario.syrovio.data.remote.dto.TranscriptionLanguage
import java.util.Locale

/**
 * Per LANGUAGES: name is the English name, native the endonym, flag an emoji.
 */
data class TargetLanguage(
    val code: String,
    val name: String,
    val native: String,
    val flag: String,
)

/** A server language as a target choice: the catalogue's entry when it has one, else built from the code. */
fun TranscriptionLanguage.toTargetLanguage(): TargetLanguage =
    LanguageCatalog.LANGUAGES.firstOrNull { it.code == code }
        ?: TargetLanguage(code, name, Locale.forLanguageTag(code).let { it.getDisplayLanguage(it) }.ifEmpty { name }, "")
