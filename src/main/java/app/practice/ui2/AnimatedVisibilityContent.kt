package app.practice.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Visible content: the recording glow, called with null.
 */
internal val AnimatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    recordingGlow(null)
}
