/*
 * Serves two composable bodies behind one Function2. The first constructor makes variant 0, which
 * renders PracticeScreenKt.SpeedButton from a value and a callback. The second makes variant 1,
 * which renders PracticeHistoryKt.ScoreText from an Integer and a value.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.learning.PracticeHistoryKt;

import kotlin.Unit;

public final class SpeedOrScoreContent implements Function2 {
    public final int variant;
    public final Object content;
    public final float value;

    /**
     * Stores the callback in content; the trailing int is not kept.
     */
    public SpeedOrScoreContent(float f, Function1 function1, int i) {
        this.variant = 0;
        this.value = f;
        this.content = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = this.content;
        Object obj4 = obj;
        float f = this.value;
        switch (i) {
            case 0:
                // content is cast according to the variant, which works only because each
                // constructor pairs its variant with the matching content type.
                Function1 function1 = (Function1) obj3;
                Composer composer = (Composer) obj4;
                ((Integer) obj2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeScreenKt.SpeedButton(f, function1, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj3;
                Composer composer2 = (Composer) obj4;
                ((Integer) obj2).getClass();
                // ScoreText gets the fixed flag value 49, while SpeedButton gets 1.
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(49);
                PracticeHistoryKt.ScoreText(num, f, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the Integer in content and sets variant 1, which takes the default branch; the
     * trailing int is not kept.
     */
    public SpeedOrScoreContent(Integer num, float f, int i) {
        this.variant = 1;
        this.content = num;
        this.value = f;
    }
}
