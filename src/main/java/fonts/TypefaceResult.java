package fonts;

import android.graphics.Typeface;

import composeruntime.ComposerSlot;

public final class TypefaceResult implements ComposerSlot {
    public final Object typeface;
    /**
     * Always true, so every loaded result can be cached and returned from cache.
     */
    public final boolean cacheable = true;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override // composeruntime.ComposerSlot
    public final Object getValue() { return this.typeface; }
}
