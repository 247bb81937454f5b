/*
 * Stores four object arguments and an int, then on invoke casts them back and forwards them, with
 * the composer, to one of twelve calls picked by kind. Each typed constructor lists its parameters
 * in the order its target call takes them, so fourth may precede third, or second may come last.
 * Only kinds 0, 2 and 7 have constructors of their own; any other kind comes from a generic
 * constructor.
 */
package app.ui;

import com.dalvario.syrovio.data.model.WordScore;

import app.account.AccountViewModel;
import app.learning.PracticeHistoryKt;
import app.practice.ui2.MediaViewModel;
import app.practice.ui2.PracticeComponentsKt;
import app.practice.ui2.PracticeUiState;
import app.practice.ui2.PracticeViewModel;
import app.practice.ui2.WordResultConfig;
import app.practice2.PracticeScreenKt;
import app.practice2.PracticeScreens;
import app.practice2.StreakUi;
import app.ui.compose.SyroVioComposablesKt;
import app.ui.compose2.ComposeHelpers;

import z0.d4_2;
import z0.i6_2;
import z0.j6_2;

// Re-invokes the composable selected by kind with the stored arguments.
public final class ScopedInvoker implements ce.e_2 {
    /**
     * Values 0 to 10 have cases. Every other value reaches the default call to z0.l1_2.b, which
     * reads the fields in the same first, third, fourth, second order as kind 10.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Branches pass flags | 1 through d1.s_2.E, except two. Kind 2 ORs 1 onto E's result, and kind
     * 7 passes E(1) and appends flags.
     */
    public final int flags;

    /**
     * Fixes kind 0; fourth comes before third to follow SuspendRunner.a, which takes the i6_2
     * value before the second n1.f_2.
     */
    public ScopedInvoker(u3.c0_2 first, n1.f_2 second, i6_2 fourth, n1.f_2 third, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 2; second becomes the receiver whose i method gets first, third and fourth.
     */
    public ScopedInvoker(n1.f_2 second, p0.b_2 first, Object third, Object fourth, int flags) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Kind is the caller's, and the four objects must fit that branch's casts or invoke throws
     * ClassCastException.
     */
    public ScopedInvoker(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Generic form with second typed n1.f_2 and placed last. This matches kind 10 and the default
     * branch, whose calls take that value fourth.
     */
    public ScopedInvoker(Object first, Object third, Object fourth, n1.f_2 second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 7; flags reaches estimateHowScored unchanged as its final argument, after E(1).
     */
    public ScopedInvoker(String first, t1.q_2 second, String third, n9.q_2 fourth, int changed, int flags) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                SuspendRunner.a((u3.c0_2) this.first, (n1.f_2) this.second, (i6_2) this.fourth, (n1.f_2) this.third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 1:
                // first is cast to Boolean, while second is passed on as a plain Object.
                ComposeHelpers.LifecycleBoundEffect((Boolean) this.first, this.second, (androidx.lifecycle.u_2) this.third, (ce.c_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 2:
                ((n1.f_2) this.second).i((p0.b_2) this.first, this.third, this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags) | 1);
                return od.p_2.a;
            case 3:
                SyroVioComposablesKt.ShowRootContent((AccountViewModel) this.first, (ce.a_2) this.second, (ce.c_2) this.third, (ce.c_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 4:
                u8.r_2.c((t1.q_2) this.first, (u8.j_2) this.second, (t1.d_2) this.third, (r2.i) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 5:
                PracticeHistoryKt.PracticeHistoryScreen((String) this.first, (String) this.second, (ce.a_2) this.third, (MediaViewModel) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 6:
                PracticeScreenKt.showBottomPanel((PracticeUiState) this.first, (PracticeViewModel) this.second, (ce.c_2) this.third, (ce.a_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 7:
                StreakUi.estimateHowScored((String) this.first, (t1.q_2) this.second, (String) this.third, (n9.q_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(1), this.flags);
                return od.p_2.a;
            case 8:
                PracticeComponentsKt.WordResultContent((WordScore) this.first, (WordResultConfig) this.second, (ce.a_2) this.third, (ce.a_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 9:
                PracticeScreens.ActionButton((String) this.first, (g2.f_2) this.second, (t1.q_2) this.third, (ce.a_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 10:
                z0.g_2.d((ce.a_2) this.first, (t1.q_2) this.third, (u3.v_2) this.fourth, (n1.f_2) this.second, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            default:
                z0.l1_2.b((z0.j0_2) this.first, (d4_2) this.third, (j6_2) this.fourth, (n1.f_2) this.second, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
        }
    }
}
