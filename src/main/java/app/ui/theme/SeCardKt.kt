/*
 * Defines the app's light Material 3 color scheme and the Modifier and TextStyle helpers that draw
 * screens, cards, circles and labels from the shared Palette, Dimens and TextSizes values. SeTheme
 * installs the scheme together with Typography.themes, so MaterialTheme lookups inside it resolve
 * to these values. SeViewEffect, run from composition, sets dark status-bar icons on the hosting
 * activity's window. The card helpers clip and fill with one rounded shape built from the same
 * radius. The text helpers derive letter spacing from font size.
 */
package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import android.app.Activity
import android.view.View
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each container's on-color reuses its matching strong color. The on-colors for primary,
 * secondary, tertiary and error all use cardSurface, and surfaceContainerHigh is the card surface
 * itself.
 */
val SeColorScheme: ColorScheme = lightColorScheme(
    primary = Palette.primary,
    onPrimary = Palette.cardSurface,
    primaryContainer = Palette.primaryContainer,
    onPrimaryContainer = Palette.primary,
    secondary = Palette.secondary,
    onSecondary = Palette.cardSurface,
    secondaryContainer = Palette.secondaryContainer,
    onSecondaryContainer = Palette.secondary,
    tertiary = Palette.tertiary,
    onTertiary = Palette.cardSurface,
    tertiaryContainer = Palette.tertiaryContainer,
    onTertiaryContainer = Palette.tertiary,
    background = Palette.background,
    onBackground = Palette.onSurface,
    surface = Palette.surface,
    onSurface = Palette.onSurface,
    surfaceVariant = Palette.surfaceVariant,
    onSurfaceVariant = Palette.onSurfaceVariant,
    error = Palette.error,
    onError = Palette.cardSurface,
    errorContainer = Palette.errorContainer,
    onErrorContainer = Palette.error,
    outline = Palette.outline,
    outlineVariant = Palette.outlineVariant,
    surfaceContainer = Palette.surfaceContainer,
    surfaceContainerHigh = Palette.cardSurface,
    surfaceContainerHighest = Palette.surfaceVariant,
    surfaceContainerLow = Palette.surfaceContainer,
)

/** Runs the effect bound to the hosting view; skipped in layout previews. */
@Composable
fun SeViewEffect() {
    val view = LocalView.current
    // Preview rendering returns here before any window setting is touched.
    if (view.isInEditMode) return
    // Keying on view re-runs bindViewEffect when the hosting view changes. Its dispose does
    // nothing, so the status-bar setting stays after this composable leaves.
    DisposableEffect(view) { bindViewEffect(view) }
}

/**
 * Screens must sit inside this for MaterialTheme lookups to return SeColorScheme and Typography.themes.
 */
@Composable
fun SeTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = SeColorScheme, typography = Typography.themes, content = content)
}

/** Rounded card with a soft ink shadow. */
fun Modifier.seCardElevated(): Modifier =
    shadow(
        12.dp,
        RoundedCornerShape(Dimens.elevatedCardCornerRadius),
        ambientColor = Palette.ink.copy(alpha = 0.07f),
        spotColor = Palette.ink.copy(alpha = 0.07f),
    )
        .clip(RoundedCornerShape(Dimens.elevatedCardCornerRadius))
        .background(Palette.cardSurface)

/**
 * With no offsets given, linearGradient runs from the top-left to the bottom-right of the drawn
 * area.
 */
fun sePrimaryGradient(): Brush =
    Brush.linearGradient(listOf(Palette.gradientPrimaryStart, Palette.gradientPrimaryEnd))

/**
 * Same as sePrimaryGradient but with the secondary gradient colors.
 */
fun seSecondaryGradient(): Brush =
    Brush.linearGradient(listOf(Palette.gradientSecondaryStart, Palette.gradientSecondaryEnd))

/** Fills the available space with the screen background. */
fun Modifier.seScreen(): Modifier = fillMaxSize().background(Palette.surfaceContainer)

/**
 * Flat card filled with cardSurface and outlined by a 1 dp cardBorder stroke in the same rounded
 * shape, so the fill and border corners line up.
 */
fun Modifier.seCard(radius: Dp = Dimens.cardCornerRadius): Modifier =
    clip(RoundedCornerShape(radius))
        .background(Palette.cardSurface)
        .border(1.dp, Palette.cardBorder, RoundedCornerShape(radius))

/**
 * Like seCardElevated, but with a caller-chosen radius and a fainter shadow: 2 dp at 5% ink alpha
 * instead of 12 dp at 7%.
 */
fun Modifier.seCardStrong(radius: Dp): Modifier =
    shadow(
        2.dp,
        RoundedCornerShape(radius),
        ambientColor = Palette.ink.copy(alpha = 0.05f),
        spotColor = Palette.ink.copy(alpha = 0.05f),
    )
        .clip(RoundedCornerShape(radius))
        .background(Palette.cardSurface)

/** Base text style at [size]; letter spacing is [tracking] times the size. */
fun seText(size: TextUnit, weight: FontWeight = FontWeight.SemiBold, tracking: Float = -0.02f): TextStyle =
    Typography.defaultStyle.copy(
        fontSize = size,
        fontWeight = weight,
        letterSpacing = (size.value * tracking).sp,
    )

/**
 * Dark card filled with ink, with no border or shadow.
 */
fun Modifier.seInkCard(radius: Dp = Dimens.inkCardCornerRadius): Modifier =
    clip(RoundedCornerShape(radius)).background(Palette.ink)

/** Widely tracked label style in [color]. */
fun seLabel(color: Color): TextStyle =
    Typography.defaultStyle.copy(
        color = color,
        fontSize = TextSizes.label,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (TextSizes.label.value * 0.14f).sp,
    )

/**
 * Circle filled with cardSurface and ringed by a 1 dp outlineVariant border.
 */
fun Modifier.seCircle(): Modifier {
    val shape = CircleShape
    return clip(shape).background(Palette.cardSurface).border(1.dp, Palette.outlineVariant, shape)
}

/** Dark status-bar icons over the light screens while [view] shows them. */
private fun DisposableEffectScope.bindViewEffect(view: View): DisposableEffectResult {
    // The cast yields null when the view's context is not itself an Activity, such as a plain
    // ContextWrapper. The status bar is then left unchanged.
    val window = (view.context as? Activity)?.window
    if (window != null) WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    return onDispose {}
}

/** Rounds the pressed area of a text-like click target. */
fun Modifier.themedClickArea(): Modifier = clip(RoundedCornerShape(Dimens.buttonCorner))
