/*
 * Shared buttons, form fields and media widgets, each one composable wrapping a Material or
 * foundation element in the theme's Palette colours, Dimens shapes and TextSizes. The two sized
 * buttons take a ButtonSize that the private height extension turns into a fixed height, so
 * buttons of one size line up across screens. None of these keeps state of its own: each draws
 * from its arguments and hands taps and edits straight to the lambdas passed in.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.asSlot
import app.toast.ButtonContent
import app.toast.ButtonSize
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui4.AuthLambdaCache
import coil.compose.AsyncImage

/**
 * SMALL is 36 dp, MEDIUM 46 dp and LARGE the theme's shared button height; the when has no else,
 * so a new ButtonSize constant won't compile until it gets a height here.
 */
private fun ButtonSize.height(): Dp = when (this) {
    ButtonSize.SMALL -> 36.dp
    ButtonSize.MEDIUM -> 46.dp
    ButtonSize.LARGE -> Dimens.buttonHeight
}

/** The filled accent button; shows a spinner instead of the text while [loading]. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = true,
    size: ButtonSize = ButtonSize.MEDIUM,
) {
    // The button is disabled while loading as well as when enabled is false, so onClick can't fire
    // again while the action is pending; fillMaxWidth is added after the caller's modifier, which
    // stays first in the chain.
    Button(
        onClick = onClick,
        modifier = (if (fullWidth) modifier.fillMaxWidth() else modifier).height(size.height()),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(Dimens.buttonCorner),
        colors = ButtonDefaults.buttonColors(containerColor = Palette.primaryButton, contentColor = Color.White),
        content = ButtonContent(0, text, loading).asSlot(),
    )
}

/** The outlined secondary button, with an optional leading [icon]. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(size.height()),
        enabled = enabled,
        shape = RoundedCornerShape(Dimens.buttonCorner),
        border = BorderStroke(1.dp, Palette.border),
    ) {
        // When given, the icon sits 6 dp before the label at 16 dp, tinted with the accent, with
        // no content description since the text already names the action.
        if (icon != null) Icon(icon, null, Modifier.padding(end = 6.dp).size(16.dp), tint = Palette.accent)
        Text(text, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.SemiBold)
    }
}

/** A section title above a group of cards. */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        title,
        modifier = modifier.padding(start = Dimens.screenPadding, top = Dimens.sectionSpacing, end = Dimens.screenPadding, bottom = 8.dp),
        color = Palette.textPrimary,
        fontSize = TextSizes.title,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A round icon button of [size]; [filled] gives it a surface behind the icon. */
@Composable
fun CircleIconButton(
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    filled: Boolean = true,
    enabled: Boolean = true,
) {
    // Order matters here: clip comes before background and clickable, so the fill and the ripple
    // both stay inside the circle; a disabled button is dimmed to 45% alpha and clickable(enabled)
    // stops its taps.
    Box(
        modifier.size(size).clip(CircleShape)
            .background(if (filled) Palette.surface else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.45f),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is half the diameter, e.g. 20 dp inside the default 40 dp button.
        Icon(icon, contentDescription, Modifier.size(size / 2), tint = Palette.textPrimary)
    }
}

/** A text button that retries a failed load. */
@Composable
fun ComposeTryAgain(label: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onRetry, modifier = modifier) {
        Text(label, color = Palette.accent, fontSize = TextSizes.body, fontWeight = FontWeight.SemiBold)
    }
}

/** The small label above a form field. */
@Composable
fun FormLabel(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier.padding(bottom = 6.dp), color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.Medium)
}

/** A single-line outlined form field; [isPassword] hides the text. */
@Composable
@JvmName("FormTextField")
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
    placeholder: String? = null,
) {
    // fillMaxWidth is appended to the caller's modifier, so every form field spans its parent; the
    // placeholder slot exists only when a placeholder string is given, and a password field masks
    // only the shown text while value keeps the plain characters.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = placeholder?.let { { Text(it, color = Palette.textHint) } },
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(Dimens.radiusMedium),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Palette.fieldText,
            unfocusedTextColor = Palette.fieldText,
            focusedBorderColor = Palette.accent,
            unfocusedBorderColor = Palette.fieldBorder,
            cursorColor = Palette.accent,
        ),
    )
}

/** A media item's thumbnail image, cropped to fill; nothing but the fill colour when [url] is null. */
@Composable
fun MediaThumbnail(url: String?, modifier: Modifier = Modifier) {
    // The muted fill is drawn first, so it shows while the image loads and on its own when url is
    // null; the image uses matchParentSize, so the caller's modifier decides the thumbnail's size.
    Box(modifier.background(Palette.surfaceMuted)) {
        if (url != null) AsyncImage(model = url, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
    }
}

/** "Continue with Google". */
@Composable
fun SocialSignInButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 12 dp top padding comes before the height in the chain, so it adds a gap above the
    // button while the drawn button keeps the shared button height.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().padding(top = 12.dp).height(Dimens.buttonHeight),
        shape = RoundedCornerShape(Dimens.buttonCorner),
        border = BorderStroke(1.dp, Palette.border),
    ) {
        AuthLambdaCache.googleSignInLambda.asSlot<@Composable () -> Unit>()()
    }
}
