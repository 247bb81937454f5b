package app.practice.ui2;

import ce.Function1;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import app.learning.PracticeHistoryKt;

import od.Unit;

/**
 * Variant 0 stores a Function1 in content for SpeedButton. Variant 1 stores an Integer for
 * ScoreText. The constructor used fixes the variant.
 */
public final class SpeedOrScoreContent implements Function2 {
    public final int variant;
    public final Object content;
    public final float value;

    /**
     * The int argument is ignored.
     */
    public SpeedOrScoreContent(float f, Function1 function1, int i) {
        this.variant = 0;
        this.value = f;
        this.content = function1;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = this.content;
        Object obj4 = obj;
        float f = this.value;
        switch (i) {
            // The casts depend on the variant that the constructor set.
            case 0:
                Function1 function1 = (Function1) obj3;
                j0_2 composer = (j0_2) obj4;
                ((Integer) obj2).getClass();
                int updatedFlags = s_2.E(1);
                PracticeScreenKt.SpeedButton(f, function1, composer, updatedFlags);
                return Unit.a;
            default:
                Integer num = (Integer) obj3;
                j0_2 composer2 = (j0_2) obj4;
                ((Integer) obj2).getClass();
                // The score text always gets E(49), while the speed button gets E(1).
                int updatedFlags2 = s_2.E(49);
                PracticeHistoryKt.ScoreText(num, f, composer2, updatedFlags2);
                return Unit.a;
        }
    }

    /**
     * The int argument is ignored here too.
     */
    public SpeedOrScoreContent(Integer num, float f, int i) {
        this.variant = 1;
        this.content = num;
        this.value = f;
    }
}
