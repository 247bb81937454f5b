package fonts;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Resolves a family, weight, style and variation to a loaded typeface.
 */
public interface FontResolver {
    TypefaceResult resolveFont(FontFamily fontFamily, FontWeight weight, int style, int variation);
}
