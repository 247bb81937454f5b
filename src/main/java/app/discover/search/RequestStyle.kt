/*
 * Label text with foreground and background colours for displaying a request.
 */
package app.discover.search

import androidx.compose.ui.graphics.Color

data class RequestStyle(
    val label: String,
    val fg: Color,
    val bg: Color,
)
