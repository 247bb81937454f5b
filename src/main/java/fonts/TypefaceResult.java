/*
 * Wraps a loaded Typeface as Compose State whose value is that typeface; cacheable is always true,
 * so the loader stores every result.
 */
package fonts;

import android.graphics.Typeface;

import androidx.compose.runtime.State;

public final class TypefaceResult implements State<Object> {
    public final Object typeface;
    public final boolean cacheable = true;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override // androidx.compose.runtime.State
    public final Object getValue() { return this.typeface; }
}
