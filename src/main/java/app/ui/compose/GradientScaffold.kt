package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.ui.theme.Palette

/** A full-screen background for the auth and account screens: cream fading into linen. */
@Composable
fun GradientScaffold(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Palette.cream, Palette.linen)))) {
        content()
    }
}
