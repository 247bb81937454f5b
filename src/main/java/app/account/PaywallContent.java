package app.account;

import app.ui.theme.Dimens;
import app.ui.theme.Palette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import paywall.BillingManageKt;
import paywall.ManageBillingState;

/**
 * stateHolder must hold EditProfileState for mode 0 and ManageBillingState for any other mode. A
 * mismatch throws ClassCastException.
 */
public final class PaywallContent implements Function2 {
    public final int mode;
    public final d1.w2 stateHolder;

    public PaywallContent(d1.w2 stateHolder, int mode) {
        this.mode = mode;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            default: {
                d1.j0_2 composerImpl = (d1.j0_2)composer;
                int changedFlags = ((Number)changed).intValue();
                // Renders unless (changed & 3) == 2 and A() is true. For example, changed 2 with
                // A() true skips, while changed 3 always renders.
                if ((changedFlags & 3) != 2 || !composerImpl.A()) {
                    ManageBillingState billing = (ManageBillingState)stateHolder.getValue();
                    BillingManageKt.PaymentHistorySection(billing, composerImpl, 0);
                } else composerImpl.R();
                return Unit.INSTANCE;
            }
            case 0: {
                d1.j0_2 composerImpl = (d1.j0_2)composer;
                int changedFlags = ((Number)changed).intValue();
                // Same skip rule as the default branch.
                if ((changedFlags & 3) != 2 || !composerImpl.A()) {
                    t1.q_2 modifier = b0.d_2.C(w.n_2.e(x1.h_2.b(b0.j2_2.e(b0.j2_2.d(t1.n_2.n, 1.0F), 46), h0.f_2.b(Dimens.cardCornerRadius)),
                            a2.x_2.b(0.04F, a2.x_2.b), a2.e0_2.b), 14, 0.0F, 2);
                    r2.p0_2 measurePolicy = b0.q_2.d(t1.b_2.q, false);
                    int hashKey = Long.hashCode(composerImpl.T);
                    d1.q1_2 composeState = composerImpl.l();
                    t1.q_2 resultModifier = t1.a_2.c(composerImpl, modifier);
                    t2.f_2 composition = t2.g_2.b;
                    // Emit the layout node, creating it when inserting and reusing it otherwise.
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(composition);
                    } else {
                        composerImpl.k0();
                    }
                    // These calls sit between a0() and p(true). Content emitted for this node must
                    // stay inside that span.
                    d1.s_2.C(t2.g_2.f, composerImpl, measurePolicy);
                    d1.s_2.C(t2.g_2.e, composerImpl, composeState);
                    d1.s_2.C(t2.g_2.g, composerImpl, Integer.valueOf(hashKey));
                    d1.s_2.y(composerImpl, t2.g_2.h);
                    d1.s_2.C(t2.g_2.d, composerImpl, resultModifier);
                    // The state is read after the node setup, so the email text is emitted inside
                    // that node.
                    EditProfileState profileState = (EditProfileState)stateHolder.getValue();
                    z0.e5_2.b(profileState.email, null, Palette.paletteTextSecondary, p8.f_2.c0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262122);
                    composerImpl.p(true);
                } else composerImpl.R();
                return Unit.INSTANCE;
            }
        }
    }
}
