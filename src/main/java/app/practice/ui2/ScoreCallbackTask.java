/*
 * Captured values are final, so every invoke redraws with exactly the inputs given at
 * construction, whatever Composer it receives.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-renders listeningIndicator with the captured score and two callbacks (the modifier is not passed on).
 */
public final class ScoreCallbackTask implements Function2 {
    public final float score;
    public final Function0 first;
    public final Function0 second;
    public final androidx.compose.ui.Modifier state;
    public final int flags;

    public ScoreCallbackTask(float f, Function0 function0, Function0 function02, androidx.compose.ui.Modifier modifier, int i) {
        this.score = f;
        this.first = function0;
        this.second = function02;
        this.state = modifier;
        this.flags = i;
    }

    /**
     * invoke fails fast on a null or non-Integer second argument and discards the value itself.
     */
    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // The captured flags get their lowest bit set before updateChangedFlags, so the redraw is
        // forced. score, first and second are passed in that order.
        PracticeComponentsKt.listeningIndicator(this.score, this.first, this.second, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
