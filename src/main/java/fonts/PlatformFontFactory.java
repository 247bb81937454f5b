/*
 * Creates Typefaces for the loader: one method for named families, one for the default family.
 */
package fonts;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

public interface PlatformFontFactory {
    Typeface createNamedTypeface(NamedFontFamily family, FontWeight weight, int italic);

    Typeface createTypeface(FontWeight weight, int italic);
}
