/*
 * Replays a FormTextField call from stored arguments whenever Compose invokes it with a Composer
 * and an Integer.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import app.ui.components.ComponentsKt;


import androidx.compose.runtime.RecomposeScopeImplKt;



public final class ForwardInvoke implements Function2 {
    public final String name;
    public final Function1 callback;
    public final Modifier options;
    public final int code;
    public final boolean visible;
    public final int width;
    public final int height;

    /**
     * maxLines is stored as width and feeds the changed mask, while maxChars is stored as height
     * and is passed as the final argument.
     */
    public ForwardInvoke(String initial, Function1 onChange, Modifier modifier, int inputType, boolean singleLine, int maxLines, int maxChars) {
        this.name = initial;
        this.callback = onChange;
        this.options = modifier;
        this.code = inputType;
        this.visible = singleLine;
        this.width = maxLines;
        this.height = maxChars;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer q = (Composer) p1;
        ((Integer) p2).getClass();
        int q2 = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        // A null is passed in the slot between the visible flag and the Composer, so that argument
        // never comes from this object.
        ComponentsKt.FormTextField(this.name, this.callback, this.options, this.code, this.visible, null, q, q2, this.height);
        return Unit.INSTANCE;
    }
}
