/*
 * Holds the app's text styles: one plain default style and a Material3 type scale of fifteen
 * styles. The scale is built once in the object's init from TextSizes entries and literal sizes.
 */
package app.ui.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object Typography {
    /**
     * Turns off font padding and trims the line-height spacing above the first line and below the
     * last, centering text within each line height.
     */
    val defaultStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false), lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
    val themes: androidx.compose.material3.Typography

    init {
        // jSp sizes only the first style, and familyKind sets the weight of the first two.
        val jSp = 27.sp
        val familyKind = FontWeight.SemiBold
        // The fifteen styles are positional, in Material3 order: display, headline, title, body
        // and label, each Large, Medium, Small. So the 27.sp style is displayLarge,
        // TextSizes.title is headlineMedium and the final TextSizes.caption style is labelSmall.
        // Inserting or dropping one style shifts every later role.
        themes = androidx.compose.material3.Typography(TextStyle(fontSize = jSp, fontWeight = familyKind, letterSpacing = (-0.5).sp, lineHeight = 40.sp), TextStyle(fontSize = 24.sp, fontWeight = familyKind, letterSpacing = (-0.25).sp, lineHeight = 36.sp), TextStyle(fontSize = TextSizes.headline, fontWeight = FontWeight.Medium, letterSpacing = 0.sp, lineHeight = 32.sp), TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.sp, lineHeight = 28.sp), TextStyle(fontSize = TextSizes.title, fontWeight = FontWeight.Medium, letterSpacing = 0.sp, lineHeight = 24.sp), TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, lineHeight = 24.sp), TextStyle(fontSize = TextSizes.subtitle, fontWeight = FontWeight.Medium, letterSpacing = 0.sp, lineHeight = 20.sp), TextStyle(fontSize = TextSizes.body, fontWeight = FontWeight.Normal, letterSpacing = 0.1.sp, lineHeight = 20.sp), TextStyle(fontSize = TextSizes.label, fontWeight = FontWeight.Normal, letterSpacing = 0.1.sp, lineHeight = 16.sp), TextStyle(fontSize = TextSizes.body, fontWeight = FontWeight.Light, letterSpacing = 0.15.sp, lineHeight = 22.sp), TextStyle(fontSize = TextSizes.label, fontWeight = FontWeight.Light, letterSpacing = 0.25.sp, lineHeight = 18.sp), TextStyle(fontSize = TextSizes.caption, fontWeight = FontWeight.Light, letterSpacing = 0.4.sp, lineHeight = 16.sp), TextStyle(fontSize = TextSizes.body, fontWeight = FontWeight.Normal, letterSpacing = 0.1.sp, lineHeight = 20.sp), TextStyle(fontSize = TextSizes.label, fontWeight = FontWeight.Normal, letterSpacing = 0.5.sp, lineHeight = 16.sp), TextStyle(fontSize = TextSizes.caption, fontWeight = FontWeight.Normal, letterSpacing = 0.5.sp, lineHeight = 16.sp))
    }
}
