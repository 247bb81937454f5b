/*
 * Captures up to three object arguments and an int in final fields, then on invoke casts them back
 * and forwards them, with the composer, to one of 21 calls picked by kind. Each typed constructor
 * hard-wires one kind and lists its parameters in the order its target call takes them, so field
 * names mark storage slots rather than argument positions. The two generic constructors take kind
 * from the caller. Every branch returns the same od.p_2.a value, so callers get no per-kind
 * result.
 */
package app.ui;

import com.dalvario.syrovio.data.model.WordScore;

import app.account.DeleteAccountViewModel;
import app.account.ui.MediaUtils;
import app.learning.PracticeHistoryKt;
import app.practice.ui2.PracticeComponentsKt;
import app.practice.ui2.PracticeUiState;
import app.practice.ui2.PracticeViewModel;
import app.practice2.PracticeScreenKt;
import app.ui.compose.SyroVioComposablesKt;
import app.ui.compose2.ComposeHelpers;
import app.util.AppHelpers;

import z0.b6_2;
import z0.i5_2;
import z0.i6_2;
import z0.y5_2;

// Re-invokes the composable selected by kind with the stored arguments.
public final class ComposeDispatcher implements ce.e_2 {
    /**
     * Values 0 to 19 have their own case, and every other value falls to the default call to
     * y5_2.j, which kind 20 relies on.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Most branches pass flags | 1 through d1.s_2.E. Kinds 2, 13 and 20 instead pass flags as an
     * ordinary argument beside a constant E(1). Kinds 9 and 18 append flags after the E result.
     */
    public final int flags;

    /**
     * The caller must give a kind whose casts in invoke fit the three objects, or invoke throws
     * ClassCastException; a null field passes any cast.
     */
    public ComposeDispatcher(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 2, with flags in third position as e0.n_2.d takes it.
     */
    public ComposeDispatcher(d0.k_2 first, Object second, int flags, Object third, int changed) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    public ComposeDispatcher(Object first, Object second, od.c_2 third, int changed, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 0, whose branch forwards these three values to SuspendRunner.e.
     */
    public ComposeDispatcher(i6_2 first, d1.d1_2 second, n1.f_2 third, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 13; StreakCard receives flags as its second argument.
     */
    public ComposeDispatcher(String first, int flags, ce.a_2 second, ce.a_2 third, int changed) {
        this.kind = 13;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 8; third becomes the receiver whose h method is called with first and second.
     */
    public ComposeDispatcher(n1.f_2 third, Object first, Object second, int flags) {
        this.kind = 8;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 20, which has no case of its own and so is served by the default branch.
     */
    public ComposeDispatcher(b6_2 first, t1.q_2 second, i5_2 third, int flags, int changed) {
        this.kind = 20;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object third = this.third;
        switch (this.kind) {
            case 0:
                // The composer arrives as Object and is cast to d1.j0_2 in every branch; flags | 1
                // sets the lowest bit before E sees it, so flags 6 becomes 7.
                SuspendRunner.e((i6_2) this.first, (d1.d1_2) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 1:
                b0.d_2.a((t1.q_2) this.first, (t1.d_2) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 2:
                e0.n_2.d((d0.k_2) this.first, this.second, this.flags, third, (d1.j0_2) composer, d1.s_2.E(1));
                return od.p_2.a;
            case 3:
                ((e0.t0_2) this.first).f(this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 4:
                ComposeHelpers.LifecycleObserverEffect((androidx.lifecycle.u_2) this.first, (f5.c_2) this.second, (ce.c_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 5:
                ((i0.b2_2) this.first).b((Object[]) this.second, (ce.c_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 6:
                SyroVioComposablesKt.TitledClickableRow((String) this.first, (ce.a_2) this.second, (t1.q_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 7:
                n0.m_2.c((l0.g_2) this.first, (p0.d_2) this.second, (ce.a_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 8:
                ((n1.f_2) third).h(this.first, this.second, (d1.j0_2) composer, d1.s_2.E(this.flags) | 1);
                return od.p_2.a;
            case 9:
                MediaUtils.LabeledText((String) this.first, (String) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(385), this.flags);
                return od.p_2.a;
            case 10:
                AppHelpers.AccountScreen((ce.a_2) this.first, (ce.a_2) this.second, (DeleteAccountViewModel) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 11:
                p8.f_2.x((t1.q_2) this.first, (d1.t1_2) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 12:
                ((q1.c_2) this.first).f(this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 13:
                ComposeHelpers.StreakCard((String) this.first, this.flags, (ce.a_2) this.second, (ce.a_2) third, (d1.j0_2) composer, d1.s_2.E(1));
                return od.p_2.a;
            case 14:
                j4.e2_2.c((t0.n_2) this.first, (t1.d_2) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 15:
                PracticeScreenKt.showMedia((PracticeUiState) this.first, (PracticeViewModel) this.second, (t1.q_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 16:
                PracticeComponentsKt.WordDetailSheet((WordScore) this.first, (ce.a_2) this.second, (ce.a_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 17:
                PracticeHistoryKt.ActionButton((g2.f_2) this.first, (String) this.second, (ce.a_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 18:
                x.f_2.b((t1.q_2) this.first, (x.c_2) this.second, (ce.c_2) third, (d1.j0_2) composer, d1.s_2.E(1), this.flags);
                return od.p_2.a;
            case 19:
                x.f_2.a((x.c_2) this.first, (t1.q_2) this.second, (n1.f_2) third, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            default:
                // Reached by kind 20 and by any kind outside 0 to 19. A generic kind with no case
                // of its own lands here and throws on the b6_2 cast unless first is a b6_2 or
                // null.
                y5_2.j((b6_2) this.first, (t1.q_2) this.second, (i5_2) third, this.flags, (d1.j0_2) composer, d1.s_2.E(1));
                return od.p_2.a;
        }
    }
}
