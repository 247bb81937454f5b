package app.learning

/**
 * Per LANGUAGES: name is the English name, native the endonym, flag an emoji.
 */
data class TargetLanguage(
    val code: String,
    val name: String,
    val native: String,
    val flag: String,
)
