/*
 * Supplies the animated-visibility content lambda, which draws recordingGlow with an empty
 * Modifier.
 */
package app.practice.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val AnimatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    recordingGlow(Modifier)
}
