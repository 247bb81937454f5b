/*
 * Renders one of two controls from a captured value, change callback and changed flags. Variant 0
 * shows PracticeScreenKt.VolumeControl, and any other variant shows LevelControl.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ScorerEContinuation implements Function2 {
    public final int variant;
    public final float value;
    public final Function1 onValueChange;
    public final int changed;

    /**
     * The third argument is the changed bitmask and the fourth picks the variant, the reverse of
     * the field order.
     */
    public ScorerEContinuation(float f, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.value = f;
        this.onValueChange = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Both branches set bit 0 of changed before updateChangedFlags, so changed 2
                // becomes 3.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PracticeScreenKt.VolumeControl(this.value, this.onValueChange, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // It takes the same arguments as VolumeControl, so changing the variant changes
                // only which composable runs.
                PracticeScreenKt.LevelControl(this.value, this.onValueChange, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
