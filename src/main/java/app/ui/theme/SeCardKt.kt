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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only a light scheme is defined. Primary, secondary, tertiary and error all use SeCardSurface as
 * their on-color, and each container uses its base color as its on-color.
 */
val SeColorScheme: ColorScheme = lightColorScheme(
    primary = SePrimary,
    onPrimary = SeCardSurface,
    primaryContainer = SePrimaryContainer,
    onPrimaryContainer = SePrimary,
    secondary = SeSecondary,
    onSecondary = SeCardSurface,
    secondaryContainer = SeSecondaryContainer,
    onSecondaryContainer = SeSecondary,
    tertiary = SeTertiary,
    onTertiary = SeCardSurface,
    tertiaryContainer = SeTertiaryContainer,
    onTertiaryContainer = SeTertiary,
    background = SeBackground,
    onBackground = SeOnSurface,
    surface = SeSurface,
    onSurface = SeOnSurface,
    surfaceVariant = SeSurfaceVariant,
    onSurfaceVariant = SeOnSurfaceVariant,
    error = SeError,
    onError = SeCardSurface,
    errorContainer = SeErrorContainer,
    onErrorContainer = SeError,
    outline = SeOutline,
    outlineVariant = SeOutlineVariant,
    surfaceContainer = SeSurfaceContainer,
    surfaceContainerHigh = SeCardSurface,
    surfaceContainerHighest = SeSurfaceVariant,
    surfaceContainerLow = SeSurfaceContainer,
)

/** Runs the effect bound to the hosting view; skipped in layout previews. */
@Composable
fun SeViewEffect() {
    val view = LocalView.current
    if (view.isInEditMode) return
    // The effect is keyed on view, so it rebinds when the view changes. bindViewEffect must return
    // a DisposableEffectResult, which is disposed on that change or when this leaves composition.
    DisposableEffect(view) { bindViewEffect(view) }
}

/**
 * Screens must sit inside this for MaterialTheme lookups to return SeColorScheme and SeTypography.
 */
@Composable
fun SeTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = SeColorScheme, typography = SeTypography, content = content)
}

/** Rounded card with a soft ink shadow. */
fun Modifier.seCardElevated(): Modifier =
    shadow(
        12.dp,
        RoundedCornerShape(SeElevatedCardRadius),
        ambientColor = SeInk.copy(alpha = 0.07f),
        spotColor = SeInk.copy(alpha = 0.07f),
    )
        .clip(RoundedCornerShape(SeElevatedCardRadius))
        .background(SeCardSurface)

/**
 * With no start or end given, the gradient runs from the top-left to the bottom-right of the drawn
 * area.
 */
fun sePrimaryGradient(): Brush =
    Brush.linearGradient(listOf(SeGradientPrimaryStart, SeGradientPrimaryEnd))

fun seSecondaryGradient(): Brush =
    Brush.linearGradient(listOf(SeGradientSecondaryStart, SeGradientSecondaryEnd))

/** Fills the available space with the screen background. */
fun Modifier.seScreen(): Modifier = fillMaxSize().background(SeSurfaceContainer)

/**
 * Clip and border share one radius so the 1 dp border follows the clipped corners.
 */
fun Modifier.seCard(radius: Dp = SeCardRadius): Modifier =
    clip(RoundedCornerShape(radius))
        .background(SeCardSurface)
        .border(1.dp, SeCardBorder, RoundedCornerShape(radius))

/**
 * The shadow comes before the clip because clipping first would cut the shadow away. The
 * background after the clip fills only the rounded shape.
 */
fun Modifier.seCardStrong(radius: Dp): Modifier =
    shadow(
        2.dp,
        RoundedCornerShape(radius),
        ambientColor = SeInk.copy(alpha = 0.05f),
        spotColor = SeInk.copy(alpha = 0.05f),
    )
        .clip(RoundedCornerShape(radius))
        .background(SeCardSurface)

/** Base text style at [size]; letter spacing is [tracking] times the size. */
fun seText(size: TextUnit, weight: FontWeight = FontWeight.s, tracking: Float = -0.02f): TextStyle =
    SeBaseTextStyle.copy(
        fontSize = size,
        fontWeight = weight,
        letterSpacing = (size.value * tracking).sp,
    )

fun Modifier.seInkCard(radius: Dp = SeInkCardRadius): Modifier =
    clip(RoundedCornerShape(radius)).background(SeInk)

/** Widely tracked label style in [color]. */
fun seLabel(color: Color): TextStyle =
    SeBaseTextStyle.copy(
        color = color,
        fontSize = SeLabelSize,
        fontWeight = FontWeight.s,
        letterSpacing = (SeLabelSize.value * 0.14f).sp,
    )

/**
 * The border is drawn after the background, so it sits on top of the fill.
 */
fun Modifier.seCircle(): Modifier {
    val shape = CircleShape
    return clip(shape).background(SeCardSurface).border(1.dp, SeOutlineVariant, shape)
}
