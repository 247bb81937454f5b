/*
 * Renders CloseableHelper.TintedValueControl from a captured width, change callback and long
 * color, forwarding the caller's changed flags.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.practice2.CloseableHelper;

public final class SpacingContent implements Function2 {
    public final float width;
    public final Function1 onChange;
    public final long color;
    public final int flags;

    /**
     * i is kept as flags and reused on every invocation.
     */
    public SpacingContent(float f, Function1 function1, long j, int i) {
        this.width = f;
        this.onChange = function1;
        this.color = j;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on, so flags 48 become 49 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CloseableHelper.TintedValueControl(this.width, this.onChange, this.color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
