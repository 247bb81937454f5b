package app.navigation;

import app.ui2.j2_2;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.data.model.ClientVersionGate;

import d1.q1_2;

import ui.compose.p0_2;

import z0.e5_2;
import z0.s3_2;
import z0.y5_2;

/**
 * The payload type depends on the index: ClientVersionGate for 0, String for 1, and z0.j_2 for any
 * other. The three-argument constructor takes Object, so nothing checks this.
 */
public final class UpdateMessageLambda implements ce.e_2 {
    public final int caseIndex;
    public final Object payload;
    public final boolean value;

    public UpdateMessageLambda(int caseIndex, Object payload, boolean value) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.value = value;
    }

    /**
     * This constructor fixes index 1, which guarantees the String payload that branch casts.
     */
    public UpdateMessageLambda(boolean value, String text) {
        this.caseIndex = 1;
        this.value = value;
        this.payload = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String stringResource;
        switch (this.caseIndex) {
            case 0: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    String message = ((ClientVersionGate) this.payload).getMessage();
                    // A null message, or one for which ke.f_2.D0 returns true, is dropped here so
                    // the resource fallback below applies.
                    if (message == null || ke.f_2.D0(message)) {
                        message = null;
                    }
                    // Each composer.W key in this branch is matched by composer.p(false) before
                    // the next W opens. The two groups must stay balanced and keep distinct keys.
                    composer.W(-661328832);
                    if (message == null) {
                        message = u0.c_2.o(R.string.update_available_message, composer);
                    }
                    composer.p(false);
                    composer.W(-661325152);
                    // Without a store install, point the user to the direct download
                    if (!this.value) {
                        // For example, message "M" with hint "H" yields "M\n\nH". When value is
                        // true, the message is shown alone.
                        stringResource = a1.g2_2.B(message, "\n\n", u0.c_2.o(R.string.upgrade_direct_download_hint, composer));
                    } else {
                        stringResource = message;
                    }
                    composer.p(false);
                    e5_2.b(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return od.p_2.a;
            }
            case 1: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    t1.i alignment = t1.b_2.r;
                    String text = (String) this.payload;
                    p0_2 measurePolicy = b0.q_2.d(alignment, false);
                    // The hash is taken before composer.l() and the modifier call, and it is
                    // stored later under t2.g_2.g.
                    int hashCode = Long.hashCode(composer.T);
                    q1_2 locals = composer.l();
                    t1.q_2 modifier = t1.a_2.c(composer, t1.n_2.n);
                    // composer.a0() here pairs with composer.p(true) at the end of the branch. The
                    // calls between them must keep this order.
                    composer.a0();
                    // composer.S picks between composer.k with t2.g_2.b and composer.k0(), and
                    // exactly one of them always runs.
                    if (composer.S) {
                        composer.k(t2.g_2.b);
                    } else {
                        composer.k0();
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy);
                    d1.s_2.C(t2.g_2.e, composer, locals);
                    Integer hashBoxed = Integer.valueOf(hashCode);
                    d1.s_2.C(t2.g_2.g, composer, hashBoxed);
                    d1.s_2.y(composer, t2.g_2.h);
                    d1.s_2.C(t2.g_2.d, composer, modifier);
                    // When value is true, text is never shown and the s3_2 element takes its
                    // place.
                    if (this.value) {
                        composer.W(-1223640713);
                        s3_2.a(j2_2.j(t1.n_2.n, 20), a2.x_2.c, 2, 0L, 0, 0.0f, composer, 438, 56);
                        composer.p(false);
                    } else {
                        composer.W(-1223403377);
                        e5_2.b(text, null, a2.x_2.c, p8.f_2.b0(14.5d), null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
                        composer.p(false);
                    }
                    composer.p(true);
                }
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The loop runs y5_2.j.b times, and each element takes its number from
                    // y5_2.j.c(i).
                    int count = y5_2.j.b;
                    z0.j_2 state = (z0.j_2) this.payload;
                    int i = 0;
                    while (i < count) {
                        int number = y5_2.j.c(i);
                        boolean indexChanged = composer.d(i);
                        Object remembered = composer.L();
                        // Each index has its own remembered d0.u_2, rebuilt only when
                        // composer.d(i) reports true or the slot is empty.
                        if (indexChanged || remembered == d1.m_2.a) {
                            remembered = new d0.u_2(i, 2);
                            composer.h0(remembered);
                        }
                        y5_2.d(b3.p_2.a(t1.n_2.n, false, (ce.c_2) remembered), state, number, this.value, composer, 0);
                        i++;
                    }
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
        }
    }
}
