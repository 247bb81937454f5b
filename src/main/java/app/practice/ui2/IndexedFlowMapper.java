/*
 * Captures the inputs of PracticeComponentsKt.playbackOptions, together with the caller's changed
 * flags, and repeats that call whenever it is invoked with a Composer.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class IndexedFlowMapper implements Function2 {
    public final PracticeMode options;
    public final float value;
    public final Function1 onChange;
    public final Function1 onDone;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;

    /**
     * Arguments go into fields of the same meaning, and i is the changed bitmask forwarded later.
     */
    public IndexedFlowMapper(PracticeMode controlOptions, float f, Function1 function1, Function1 function12, Modifier modifier, boolean z, int i) {
        this.options = controlOptions;
        this.value = f;
        this.onChange = function1;
        this.onDone = function12;
        this.modifier = modifier;
        this.enabled = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags, so changed 6 becomes 7 and 0 becomes 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The order is options, value, onChange, onDone, modifier and enabled, then the composer
        // and the flags.
        PracticeComponentsKt.playbackOptions(this.options, this.value, this.onChange, this.onDone, this.modifier, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
