/*
 * Carries an alert's title and message plus a flag to dismiss the sheet.
 */
package paywall

data class RestoreAlert(
    val title:         String,
    val message:       String,
    val dismissSheet:  Boolean,
)
