package app.practice.ui2;

import ce.Function1;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

/**
 * Variant 0 runs VolumeControl again, and any other variant runs LevelControl. Both get the same
 * value and callback.
 */
public final class ScorerEContinuation implements Function2 {
    public final int variant;
    public final float value;
    public final Function1 onValueChange;
    public final int changed;

    /**
     * Note the argument order: changed comes third and variant last.
     */
    public ScorerEContinuation(float f, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.value = f;
        this.onValueChange = function1;
        this.changed = i;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        j0_2 composer = (j0_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // The low bit is set on the captured flags before E. For example, changed 4
                // becomes 5.
                int updatedFlags = s_2.E(this.changed | 1);
                PracticeScreenKt.VolumeControl(this.value, this.onValueChange, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = s_2.E(this.changed | 1);
                PracticeScreenKt.LevelControl(this.value, this.onValueChange, composer, updatedFlags);
                break;
            }
        }
        return Unit.a;
    }
}
