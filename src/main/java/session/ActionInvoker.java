package session;

import com.dalvario.syrovio.data.model.WeeklyReportDay;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import pd.a0_2;

import t0.t0_2;

import weeklyreport.WeeklyReportViews;

public final class ActionInvoker
implements ce.e_2 {
    public final int kind;
    public final Object argument;
    public final boolean flag;

    public ActionInvoker(Object argument, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.flag = flag;
    }

    // kind selects which composable is invoked again
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The type of argument must match kind: 0 needs ce.e_2, 1 needs t0_2, 2 needs ce.a_2, and
        // any other kind needs a WeeklyReportDay. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    ce.e_2 content = (ce.e_2) argument;
                    j0_2 composer = (j0_2) composerArg;
                    // Every case passes s_2.E(1) and ignores changedArg.
                    int updatedFlags = s_2.E(1);
                    df.d_2.m(flag, content, composer, updatedFlags);
                    break;
                }
            case 1:
                {
                    t0_2 target = (t0_2) argument;
                    j0_2 composer = (j0_2) composerArg;
                    int updatedFlags = s_2.E(1);
                    i0.s_2.h(target, flag, composer, updatedFlags);
                    break;
                }
            case 2:
                {
                    ce.a_2 action = (ce.a_2) argument;
                    j0_2 composer = (j0_2) composerArg;
                    int updatedFlags = s_2.E(1);
                    a0_2.e(flag, action, composer, updatedFlags);
                    break;
                }
            default:
                {
                    WeeklyReportDay day = (WeeklyReportDay) argument;
                    j0_2 composer = (j0_2) composerArg;
                    int updatedFlags = s_2.E(1);
                    WeeklyReportViews.WeeklyReportDayContent(day, flag, composer, updatedFlags);
                    break;
                }
        }
        // Always returns Unit, whichever kind ran.
        return p_2.a;
    }

    /**
     * Fills the same fields as the first constructor. changed is not stored by either one.
     */
    public ActionInvoker(boolean flag, od.c_2 argument, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.argument = argument;
    }
}
