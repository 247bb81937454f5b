/*
 * Bundles a link's label, secondary text and target URL.
 */
package app.account

internal data class AboutLink(
    val label: String,
    val sub: String,
    val url: String,
)
