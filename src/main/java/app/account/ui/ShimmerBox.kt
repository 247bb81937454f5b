/*
 * Draws a loading placeholder that pulses without end. An infinite transition animates an alpha
 * value between 0.4 and 1, and a rounded box in a muted colour is drawn with that alpha at
 * whatever size the caller's modifier gives.
 */
package app.account.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.ui.theme.Dimens
import app.ui.theme.Palette

/** A placeholder block that pulses while content loads; [modifier] gives its size. */
@Composable
fun ShimmerBox(modifier: Modifier) {
    // Each leg takes 800 ms and Reverse plays it back, so one full pulse from 0.4 up to 1 and down
    // again lasts 1.6 seconds.
    val alpha = rememberInfiniteTransition(label = "shimmer").animateFloat(
        0.4f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmer",
    )
    // Alpha comes before background in the chain, so the fill fades with it.
    Box(modifier.alpha(alpha.value).background(Palette.surfaceMuted, RoundedCornerShape(Dimens.cardCornerRadius)))
}
