/*
 * Carries the amount added to a requested font weight before AndroidFontLoader looks up a
 * typeface; instances are compared by that amount alone.
 */
package fonts;

import app.ui3.WorkUtils;

public final class FontWeightInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    /**
     * Two interceptors with the same adjustment are equal and, through hashCode, hash alike, so
     * they work as interchangeable keys.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor other = (FontWeightInterceptor) obj;
        return this.fontWeightAdjustment == other.fontWeightAdjustment;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        return WorkUtils.appendIntChar(sb, this.fontWeightAdjustment, ')');
    }
}
