/*
 * A plain value holder that pairs an option code and label with a lacksStudioGrade flag.
 */
package app.learning

data class OtherOption(
    val code: String,
    val label: String,
    val lacksStudioGrade: Boolean,
)
