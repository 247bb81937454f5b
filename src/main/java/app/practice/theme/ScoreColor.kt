package app.practice.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.Palette

/** Colour of a 0-100 score: 85 and above success, 65 to 84 warning, below danger. */
fun scoreColor(score: Int): Color = when {
    score >= 85 -> Palette.success
    score >= 65 -> Palette.warning
    else -> Palette.danger
}
