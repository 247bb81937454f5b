package app.practice2

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Sliders re-run by the restart lambdas IconContent and SpacingContent (app.practice.ui2). */
object CloseableHelper {
    /** A slider for a value from 0 to 1, greyed out when not [enabled]. */
    @JvmStatic
    @Composable
    fun ValueControl(value: Float, onValueChange: (Float) -> Unit, enabled: Boolean) {
        Slider(value = value, onValueChange = onValueChange, enabled = enabled)
    }

    /** A slider for a value from 0 to 1, its thumb and track in [color]. */
    @JvmStatic
    @Composable
    @JvmName("TintedValueControl")
    fun TintedValueControl(value: Float, onValueChange: (Float) -> Unit, color: Color) {
        Slider(value = value, onValueChange = onValueChange, colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color))
    }
}
