package fonts;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Builds typefaces through the platform: the default family or a named one, at the requested
 * weight, italic when the style is 1.
 */
public final class AndroidPlatformFontFactory implements PlatformFontFactory {
    @Override // fonts.PlatformFontFactory
    public final Typeface createNamedTypeface(NamedFontFamily family, FontWeight weight, int italic) {
        return Typeface.create(Typeface.create(family.familyName, Typeface.NORMAL), weight.getWeight(), italic == 1);
    }

    @Override // fonts.PlatformFontFactory
    public final Typeface createTypeface(FontWeight weight, int italic) {
        return Typeface.create(Typeface.DEFAULT, weight.getWeight(), italic == 1);
    }
}
