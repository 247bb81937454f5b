/*
 * Each invoke reruns one composable with the captured label, action and flags against the Composer
 * it is given. Nothing is stored between calls.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.learning.PracticeHistoryKt;
import kotlin.Unit;

/**
 * Mode 0 renders HearItButton. Any other mode renders HistoryTopBar with the same label, action
 * and flags.
 */
public final class TimedActionTask implements Function2 {
    public final int mode;
    public final String label;
    public final Function0 action;
    public final int flags;

    /**
     * The third argument is flags and the fourth is mode, the reverse of the field order.
     */
    public TimedActionTask(String str, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.action = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        // In both branches the Integer argument is cast and unboxed only as a type and null check.
        switch (this.mode) {
            default:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                String str = this.label;
                // flags | 1 forces the lowest changed bit before updateChangedFlags in both
                // branches.
                PracticeHistoryKt.HistoryTopBar(str, this.action, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                String str2 = this.label;
                // HearItButton comes from this package, while HistoryTopBar comes from
                // app.learning.
                WordPracticeComposablesKt.HearItButton(str2, this.action, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
