/*
 * Re-runs one of two labeled toggle composables with a stored label, checked state, toggle
 * callback and Modifier. Variant 0 calls ButtonKt.ToggleRow, and every other value calls
 * ButtonKt.CheckboxRow. Both receive the arguments in the same order, so changing variant changes
 * only which function is called, and invoke returns Unit.
 */
package app.toast;

import app.components.ButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ToggleComposable implements Function2 {
    public final boolean checked;
    /**
     * onToggle is forwarded uncalled; invoke never runs it itself.
     */
    public final Function0 onToggle;
    /**
     * result is the label string passed first to either row.
     */
    public final String result;
    public final Modifier state;
    public final int variant;

    public ToggleComposable(String result, boolean checked, Function0 onToggle, Modifier state, int changed, int variant) {
        this.variant = variant;
        this.result = result;
        this.checked = checked;
        this.onToggle = onToggle;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                // flags is only cast as a type check. The value passed on is always updateChangedFlags(1),
                // whatever changed the constructor received.
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.ToggleRow(this.result, this.checked, this.onToggle, this.state, composer0, changed0);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.CheckboxRow(this.result, this.checked, this.onToggle, this.state, composer1, changed1);
                return Unit.INSTANCE;
        }
    }
}
