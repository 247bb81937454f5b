package app.practice

import androidx.compose.ui.unit.TextUnit
import app.ui.theme.TextSizes

/** The size auto-shrinking practice text starts from; StateUpdateLambda case 24 shrinks it to no less than 55%. */
val BaseFontSize: TextUnit = TextSizes.headline
