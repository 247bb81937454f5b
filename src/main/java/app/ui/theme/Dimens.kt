/*
 * Fixed dp sizes shared by the screens. Several names hold equal values, such as screenPadding,
 * horizontalPadding, horizontal and horizontalDp at 20dp. Each is still a separate val, so
 * changing one leaves the others as they are.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

/** Spacing, padding and corner sizes the screens share. */
object Dimens {
    val screenPadding = 20.dp
    val horizontalPadding = 20.dp
    val horizontal = 20.dp
    val horizontalDp = 20.dp
    val vertical = 12.dp
    val verticalDp = 12.dp
    val sectionSpacing = 20.dp
    val listItemSpacing = 12.dp
    val itemSpacing = 12.dp
    val spacingMedium = 12.dp
    val sheetPadding = 20.dp
    /**
     * Used as the inner inset of seCard-based cards across the account, library and home cards.
     */
    val cardPadding = 16.dp
    val buttonHeight = 52.dp
    val cornerRadius = 12.dp
    val radiusMedium = 12.dp
    val radiusLarge = 16.dp
    val cardCornerRadius = 16.dp
    val elevatedCardCornerRadius = 20.dp
    val inkCardCornerRadius = 20.dp
    val sheetCornerRadius = 24.dp
    val buttonCorner = 14.dp
    val toastCorner = 14.dp
    val mediaCorner = 14.dp
    val chipCorner = 20.dp
}
