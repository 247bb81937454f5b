package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import z0.y5_2;

/**
 * Kind 6 of {@link ComposableWrapper}, kept out of the build: the restart of a material3 TimePicker
 * clock label (y5_2.d = TimePickerKt.ClockText(modifier, AnalogTimePickerState, value, selected)),
 * a private library composable the real jar reaches only through a synthetic accessor. Nothing
 * constructs ComposableWrapper with kind 6.
 */
final class ComposableWrapperCopies {
    static Object clockTextCase(ComposableWrapper wrapper, Object o, Object o1) {
        int changedBits = wrapper.changedBits;
        switch (wrapper.kind) {
            // Here changedBits travels as an ordinary argument to y5_2.d, and the mask passed is
            // the constant E(1).
            default:
                {
                    Modifier modifier = (Modifier) wrapper.first;
                    z0.j_2 config = (z0.j_2) wrapper.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    y5_2.d(modifier, config, changedBits, wrapper.flag, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
