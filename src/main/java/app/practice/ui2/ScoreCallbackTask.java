package app.practice.ui2;

import ce.Function0;
import ce.Function2;
import od.Unit;

/**
 * Re-renders RecordingIndicator with the captured score, two callbacks and modifier.
 */
public final class ScoreCallbackTask implements Function2 {
    public final float score;
    public final Function0 first;
    public final Function0 second;
    public final t1.q_2 state;
    public final int flags;

    public ScoreCallbackTask(float f, Function0 function0, Function0 function02, t1.q_2 modifier, int i) {
        this.score = f;
        this.first = function0;
        this.second = function02;
        this.state = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        d1.j0_2 composer2 = (d1.j0_2) composer;
        // Bit 0 of flags is forced before passing, so 4 becomes 5.
        PracticeComponentsKt.RecordingIndicator(this.score, this.first, this.second, this.state, composer2, d1.s_2.E(this.flags | 1));
        return Unit.INSTANCE;
    }
}
