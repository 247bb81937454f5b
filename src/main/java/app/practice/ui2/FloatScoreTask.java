/*
 * Redraws EmptyPhonemeRow from a captured score, passing a fixed changed value of 1 through
 * updateChangedFlags rather than any captured flags.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FloatScoreTask implements Function2 {
    public final float score;

    public FloatScoreTask(int i, float f) {
        this.score = f;
    }

    /**
     * getClass on the cast second argument throws on null or on a non-Integer.
     */
    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        PracticeComponentsKt.EmptyPhonemeRow(this.score, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
