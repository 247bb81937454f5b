/*
 * Renders CloseableHelper.ValueControl from a captured size, click callback and enabled flag when
 * invoked with a Composer.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.practice2.CloseableHelper;

public final class IconContent implements Function2 {
    public final float size;
    public final Function1 onClick;
    public final boolean enabled;

    /**
     * The trailing int is not stored.
     */
    public IconContent(float f, Function1 function1, boolean z, int i) {
        this.size = f;
        this.onClick = function1;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the fixed value 385 on every call, independent of the constructor
        // arguments.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        CloseableHelper.ValueControl(this.size, this.onClick, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
