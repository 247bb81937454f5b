/*
 * Value holding a language tag, its label and a scoring flag.
 */
package app.remote

data class TranscriptionLanguageOption(
    val tag: String,
    val label: String,
    val lacksStudioGradeScoring: Boolean,
)
