package app.practice.ui2;

import kotlin.jvm.functions.Function2;
import z0.u4_2;
import z0.w4_2;

/**
 * Library kind of {@link ScoreTaskRunner}, kept out of the build: every mode other than 0 is the
 * restart lambda of material3's TextFieldDefaults decoration box (z0.w4_2.b), an internal
 * overload with no public counterpart of this shape. No app code builds this kind.
 */
final class ScoreTaskRunnerCopies {
    static void libraryKind(ScoreTaskRunner r, Object composer, Object object) {
        switch (r.mode) {
            // In this branch result is the receiver and must be a w4_2, and the other fields are
            // cast to the types of b's parameters. A wrong order surfaces as a ClassCastException
            // at render time, not at construction.
            default:
            {
                ((Integer) object).getClass();
                ((w4_2) r.result).b(r.text, (Function2) r.audioPlayer, r.enabled, r.showHistory, (j3.g0_2) r.lookupVm, (z.i) r.historyViewModel, (Function2) r.deviceLane, (a2.t0_2) r.acceptanceStatus, (u4_2) r.personalDictVm, (b0.u1_2) r.onDone, (Function2) r.flags, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(r.changed | 1));
            }
            break;
        }
    }
}
