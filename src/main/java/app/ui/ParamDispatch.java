/*
 * Holds five object arguments, a boolean and an int in final fields, then on invoke casts them
 * back and forwards them, with the composer, to one of six calls chosen by kind. The typed
 * constructors hard-wire kinds 2 to 5 and list their parameters in the order their target call
 * takes them. Kinds 0 and 1 are reachable only through the generic constructor.
 */
package app.ui;

import z0.f6_2;
import z0.i6_2;

import app.practice.ui2.PracticeContentConfig;
import app.practice.ui2.PracticeUiState;
import app.practice.ui2.PracticeViewModel;
import app.practice2.PracticeScreenKt;

// Re-invokes the composable selected by kind with the stored arguments.
public final class ParamDispatch implements ce.e_2 {
    /**
     * Values 0 to 4 have their own case; 5 and every other value fall to the default call to
     * f6_2.b.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    /**
     * Every branch passes flags | 1 through d1.s_2.E, so bit 0 is set on the way in; flags 4
     * becomes 5.
     */
    public final int flags;

    /**
     * The caller supplies kind and must match its branch's casts. Kind 0, for example, needs
     * u3.c0_2, i6_2, me.y_2, d1.d1_2 and n1.f_2 in first to fifth, otherwise invoke throws
     * ClassCastException.
     */
    public ParamDispatch(Object first, Object second, Object third, boolean flag, Object fourth, od.c_2 fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Fixes kind 5, served by the default branch; fifth comes second here because f6_2.b takes
     * that n1.f_2 value second.
     */
    public ParamDispatch(u3.c0_2 first, n1.f_2 fifth, i6_2 second, t1.q_2 third, boolean flag, n1.f_2 fourth, int flags) {
        this.kind = 5;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes kind 4 for z0.o_2.f, with flag in third position as that call expects.
     */
    public ParamDispatch(t1.q_2 first, ce.a_2 second, boolean flag, a2.t0_2 third, z0.a1_2 fourth, n1.f_2 fifth, int flags) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    public ParamDispatch(String first, boolean flag, x.c_2 second, t1.q_2 third, ce.f_2 fourth, ce.a_2 fifth, int flags) {
        this.kind = 2;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Fixes kind 3; flag leads, matching the argument order of z0.c0_2.b.
     */
    public ParamDispatch(boolean flag, d3.a_2 first, t1.q_2 second, z0.a0_2 third, c2.h_2 fourth, c2.h_2 fifth, int flags) {
        this.kind = 3;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                SuspendRunner.d((u3.c0_2) this.first, (i6_2) this.second, (me.y_2) this.third, this.flag, (d1.d1_2) this.fourth, (n1.f_2) this.fifth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 1:
                PracticeScreenKt.PracticeContent((PracticeUiState) this.first, (PracticeViewModel) this.second, (PracticeContentConfig) this.third, this.flag, (ce.c_2) this.fourth, (ce.c_2) this.fifth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 2:
                x.f_2.c((String) this.first, this.flag, (x.c_2) this.second, (t1.q_2) this.third, (ce.f_2) this.fourth, (ce.a_2) this.fifth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 3:
                z0.c0_2.b(this.flag, (d3.a_2) this.first, (t1.q_2) this.second, (z0.a0_2) this.third, (c2.h_2) this.fourth, (c2.h_2) this.fifth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            case 4:
                z0.o_2.f((t1.q_2) this.first, (ce.a_2) this.second, this.flag, (a2.t0_2) this.third, (z0.a1_2) this.fourth, (n1.f_2) this.fifth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
            default:
                f6_2.b((u3.c0_2) this.first, (n1.f_2) this.fifth, (i6_2) this.second, (t1.q_2) this.third, this.flag, (n1.f_2) this.fourth, (d1.j0_2) composer, d1.s_2.E(this.flags | 1));
                return od.p_2.a;
        }
    }
}
