package fonts;

import android.graphics.Typeface;

/**
 * Builds platform typefaces. The italic argument is the request's style value, passed through
 * unchanged.
 */
public interface PlatformFontFactory {
    Typeface createNamedTypeface(NamedFontFamily family, FontFamilyKind weight, int italic);

    Typeface createTypeface(FontFamilyKind weight, int italic);
}
