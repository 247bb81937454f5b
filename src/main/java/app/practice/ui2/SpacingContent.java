package app.practice.ui2;

import ce.Function1;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import app.practice2.CloseableHelper;

/**
 * Runs TintedValueControl again. The color is a packed long passed through unchanged.
 */
public final class SpacingContent implements Function2 {
    public final float width;
    public final Function1 onChange;
    public final long color;
    public final int flags;

    public SpacingContent(float f, Function1 function1, long j, int i) {
        this.width = f;
        this.onChange = function1;
        this.color = j;
        this.flags = i;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        j0_2 composer = (j0_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is set on the captured flags. For example, flags 2 becomes 3 before E.
        int updatedFlags = s_2.E(this.flags | 1);
        CloseableHelper.TintedValueControl(this.width, this.onChange, this.color, composer, updatedFlags);
        return Unit.a;
    }
}
