package app.navigation;

import app.ui2.j2_2;

import t.q0_2;
import t.r0_2;

import z0.b6_2;
import z0.k1_2;
import z0.y5_2;

/**
 * The first constructor sets index 1, which falls to the default branch. The second sets index 0.
 * The first and second fields swap meaning between them.
 */
public final class SettingsListLambda implements ce.e_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final boolean value;

    public SettingsListLambda(r.u_2 values, z0.j_2 state, boolean value) {
        this.caseIndex = 1;
        this.first = values;
        this.second = state;
        this.value = value;
    }

    public SettingsListLambda(boolean value, g7.e0_2 navController, String text) {
        this.caseIndex = 0;
        this.value = value;
        this.first = navController;
        this.second = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    // Enter and exit are each remembered once with no input check, so neither is
                    // rebuilt after creation.
                    composer.W(-2035364470);
                    Object remembered = composer.L();
                    d1.f_2 empty = d1.m_2.a;
                    if (remembered == empty) {
                        remembered = new a1.h_2(3);
                        composer.h0(remembered);
                    }
                    ce.c_2 enterLambda = (ce.c_2) remembered;
                    composer.p(false);
                    q0_2 enter = t.l0_2.c(enterLambda);
                    composer.W(-2035362230);
                    Object rememberedExit = composer.L();
                    if (rememberedExit == empty) {
                        rememberedExit = new a1.h_2(3);
                        composer.h0(rememberedExit);
                    }
                    ce.c_2 exitLambda = (ce.c_2) rememberedExit;
                    composer.p(false);
                    r0_2 exit = t.l0_2.d(exitLambda);
                    // The content lambda is recreated on every pass with the current controller
                    // and text.
                    n1.f_2 content = n1.k_2.d(-264889213, new NavBarContent((g7.e0_2) this.first, (String) this.second), composer);
                    // value is the first argument and decides the enter and exit pair above.
                    t.x_2.b(this.value, null, enter, exit, null, content, composer, 200064, 18);
                }
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                z0.j_2 state = (z0.j_2) this.second;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // This group stays open for the whole loop and is closed by composer.p(false)
                    // only after the last index.
                    composer.W(1866272144);
                    r.u_2 values = (r.u_2) this.first;
                    int count = values.b;
                    int index = 0;
                    while (true) {
                        t1.n_2 companion = t1.n_2.n;
                        if (index < count) {
                            b6_2 pickerState = state.a;
                            // When pickerState.a is true and d() is not 1, numbers wrap modulo 12.
                            // For example, 13 becomes 1, 12 becomes 0 and 5 stays 5. Otherwise the
                            // raw value is used.
                            int number = (pickerState.a && pickerState.d() != 1) ? values.c(index) % 12 : values.c(index);
                            boolean indexChanged = composer.d(index);
                            Object remembered = composer.L();
                            if (indexChanged || remembered == d1.m_2.a) {
                                // The second argument is 1 here, while UpdateMessageLambda passes
                                // 2 for its indices.
                                remembered = new d0.u_2(index, 1);
                                composer.h0(remembered);
                            }
                            y5_2.d(b3.p_2.a(companion, false, (ce.c_2) remembered), state, number, this.value, composer, 0);
                            index++;
                        } else {
                            composer.p(false);
                            // The extra y5_2.a block appears only when d() is 0 and a is true.
                            // Otherwise an empty group with another key keeps both paths opening
                            // and closing one group.
                            if (state.a.d() != 0 || !state.a.a) {
                                composer.W(2021505641);
                                composer.p(false);
                            } else {
                                composer.W(2020585964);
                                y5_2.a(w.n_2.e(j2_2.j(r2.z_2.l(companion, k1_2.InnerCircle), c1.f0_2.b), a2.x_2.f, h0.f_2.a), y5_2.b, n1.k_2.d(-1385767514, new UpdateMessageLambda(2, state, this.value), composer), composer, 432);
                                composer.p(false);
                            }
                            // break leaves the loop only after the closing group work is done.
                            break;
                        }
                    }
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
        }
    }
}
