/*
 * Re-invokes one of four composables with a stored argument and flag, acting as a Function2 of a
 * Composer and a changed value. kind picks the target: PredictiveBackHandler, a call into
 * i0.s_2.h, BackHandler, or the weekly report day view. Both constructors fill the same three
 * fields, the second typing argument as a Kotlin Function.
 */
package session;

import com.dalvario.syrovio.data.model.WeeklyReportDay;

import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.t0_2;

import weeklyreport.WeeklyReportViews;

public final class ActionInvoker
implements Function2 {
    /**
     * 0, 1 and 2 pick a fixed target; every other value falls to the weekly report case.
     */
    public final int kind;
    /**
     * Stored untyped; its runtime type is checked only by the cast in invoke.
     */
    public final Object argument;
    /**
     * Passed unchanged as the boolean argument of whichever composable kind picks.
     */
    public final boolean flag;

    public ActionInvoker(Object argument, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.flag = flag;
    }

    // kind selects which composable is invoked again
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The type of argument must match kind: 0 needs Function2, 1 needs t0_2, 2 needs Function0, and
        // any other kind needs a WeeklyReportDay. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    Function2 content = (Function2) argument;
                    Composer composer = (Composer) composerArg;
                    // Every case passes updateChangedFlags(1) and ignores changedArg.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    // The trailing 0 is a default mask, passed the same way to BackHandler below.
                    PredictiveBackHandlerKt.PredictiveBackHandler(flag, content, composer, updatedFlags, 0);
                    break;
                }
            case 1:
                {
                    t0_2 target = (t0_2) argument;
                    Composer composer = (Composer) composerArg;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    i0.s_2.h(target, flag, composer, updatedFlags);
                    break;
                }
            case 2:
                {
                    Function0 action = (Function0) argument;
                    Composer composer = (Composer) composerArg;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    BackHandlerKt.BackHandler(flag, action, composer, updatedFlags, 0);
                    break;
                }
            default:
                {
                    WeeklyReportDay day = (WeeklyReportDay) argument;
                    Composer composer = (Composer) composerArg;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    WeeklyReportViews.WeeklyReportDayContent(day, flag, composer, updatedFlags);
                    break;
                }
        }
        // Always returns Unit, whatever composable ran.
        return Unit.INSTANCE;
    }

    /**
     * Same fields as the first constructor with parameters reordered; a Kotlin Function here suits
     * kinds 0 and 2.
     */
    public ActionInvoker(boolean flag, Function argument, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.argument = argument;
    }
}
