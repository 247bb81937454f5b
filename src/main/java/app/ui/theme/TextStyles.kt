/*
 * Each style copies Typography.defaultStyle and overrides only size, weight, colour or font
 * family, so all of them keep its disabled font padding and centred, trimmed line height.
 * linkTextStyle differs from bodyTextStyle only by Palette.link.
 */
package app.ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Text styles the screens share, all built on Typography.defaultStyle. */
object TextStyles {
    val body = Typography.defaultStyle.copy(fontSize = TextSizes.body)
    val labelStyle = Typography.defaultStyle.copy(fontSize = TextSizes.label, fontWeight = FontWeight.Medium)
    val bodyTextStyle = Typography.defaultStyle.copy(fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
    val linkTextStyle = Typography.defaultStyle.copy(fontSize = TextSizes.body, fontWeight = FontWeight.Medium, color = Palette.link)
    val buttonTextStyle = Typography.defaultStyle.copy(fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
    /**
     * mono sets no font size, so it keeps whatever size the default style carries.
     */
    val mono = Typography.defaultStyle.copy(fontFamily = FontFamily.Monospace)
}
