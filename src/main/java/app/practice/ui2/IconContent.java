package app.practice.ui2;

import ce.Function1;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import app.practice2.CloseableHelper;

/**
 * Runs ValueControl again with the size, onClick and enabled values. The int argument is dropped
 * and the flags are always E(385).
 */
public final class IconContent implements Function2 {
    public final float size;
    public final Function1 onClick;
    public final boolean enabled;

    public IconContent(float f, Function1 function1, boolean z, int i) {
        this.size = f;
        this.onClick = function1;
        this.enabled = z;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        j0_2 composer = (j0_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = s_2.E(385);
        CloseableHelper.ValueControl(this.size, this.onClick, this.enabled, composer, updatedFlags);
        return Unit.a;
    }
}
