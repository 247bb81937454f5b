package app.practice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Library mode of {@link ScoreWithLaneTask}, kept out of the build: mode 1 is the restart lambda of
 * material3's Button (z0.o_2.i) with shape and padding under obfuscated types. No app code builds it.
 */
final class ScoreWithLaneTaskCopies {
    static Object libraryMode(ScoreWithLaneTask t, Object value, Object changed) {
        switch (t.mode) {
            default:
                ((Integer) changed).getClass();
                // Only first gets bit 0 forced, so 8 becomes 9; second is forwarded unchanged.
                z0.o_2.i(t.action, t.bounds, t.inert, (a2.t0_2) t.text, (androidx.compose.material3.ButtonColors) t.sink, (b0.u1_2) t.onCancel, (androidx.compose.runtime.internal.ComposableLambda) t.onDone, (androidx.compose.runtime.Composer) value, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(t.first | 1), t.second);
                return Unit.INSTANCE;
        }
    }
}
