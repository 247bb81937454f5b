/*
 * Stores a callback and a Modifier so that a composable call can be replayed whenever Compose
 * invokes this with a Composer and an Integer. invoke checks the Integer before branching, then
 * passes a constant changed mask.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import app.ui.components.ComponentsKt;


import androidx.compose.runtime.RecomposeScopeImplKt;


import paywall.BillingManageScreenKt;


/**
 * Mode 0 shows SocialSignInButton, and any other value shows BillingManageScreen. Both get the
 * same action and options.
 */
public final class TwoModeInvoke implements Function2 {
    // Selects which composable is re-invoked.
    public final int mode;
    public final Function0 action;
    public final Modifier options;

    /**
     * pad is not stored, and tag alone decides the branch.
     */
    public TwoModeInvoke(Function0 onSuccess, Modifier modifier, int pad, int tag) {
        this.mode = tag;
        this.action = onSuccess;
        this.options = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int tag = this.mode;
        Composer q = (Composer) p1;
        ((Integer) p2).getClass();
        switch (tag) {
            case 0: {
                int q2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComponentsKt.SocialSignInButton(this.action, this.options, q, q2, 0);
                return Unit.INSTANCE;
            }
            default: {
                // The billing branch builds its mask from 7 and passes no trailing argument, while
                // mode 0 uses 1 and a trailing 0.
                int q22 = RecomposeScopeImplKt.updateChangedFlags(7);
                BillingManageScreenKt.BillingManageScreen(this.action, this.options, q, q22);
                return Unit.INSTANCE;
            }
        }
    }
}
