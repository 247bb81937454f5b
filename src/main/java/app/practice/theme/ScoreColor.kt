package app.practice.theme

import androidx.compose.ui.graphics.Color
import app.util.AppHelpers

/** Colour of a 0-100 score, in the app's score bands (AppHelpers.getScoreForeground). */
fun scoreColor(score: Int): Color = AppHelpers.getScoreForeground(score)
