/*
 * A value key for one typeface load. All five fields are fixed at construction, and equals and
 * hashCode both use every one of them. Two requests with the same family, weight, style, variation
 * and loader key therefore find the same cache entry.
 */
package fonts;

import androidx.compose.ui.text.font.FontWeight;

import java.util.Objects;

/**
 * Cache key of a typeface load: family, weight, style, variation and a loader key.
 */
public final class TypefaceRequest {
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final int style;
    public final int variation;
    public final Object loaderKey;

    public TypefaceRequest(FontFamily fontFamily, FontWeight fontWeight, int style, int variation, Object loaderKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.style = style;
        this.variation = variation;
        this.loaderKey = loaderKey;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest other = (TypefaceRequest) obj;
        // Objects.equals lets a null family, weight or loader key match another null. The two ints
        // are compared directly.
        return Objects.equals(fontFamily, other.fontFamily) && Objects.equals(fontWeight, other.fontWeight)
                && style == other.style && variation == other.variation && Objects.equals(loaderKey, other.loaderKey);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests always hash alike.
        return Objects.hash(fontFamily, fontWeight, style, variation, loaderKey);
    }
}
