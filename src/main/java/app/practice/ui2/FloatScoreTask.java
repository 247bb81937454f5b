package app.practice.ui2;

import ce.Function2;
import od.Unit;

/**
 * Re-renders EmptyPhonemeRow for one score value.
 */
public final class FloatScoreTask implements Function2 {
    public final float score;

    /**
     * The int argument is not stored, so the composable always receives a fixed 1.
     */
    public FloatScoreTask(int i, float f) {
        this.score = f;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        d1.j0_2 composer2 = (d1.j0_2) composer;
        PracticeComponentsKt.EmptyPhonemeRow(this.score, composer2, d1.s_2.E(1));
        return Unit.INSTANCE;
    }
}
