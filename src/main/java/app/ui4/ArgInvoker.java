/*
 * Holds the arguments of one composable call so that the call can be replayed later as a
 * two-argument function taking a Composer and an Integer. The constructor stores the arguments,
 * and invoke casts them back, derives a fresh changed mask and calls the chosen composable again.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import app.ui.components.ComponentsKt;


import androidx.compose.runtime.RecomposeScopeImplKt;


import paywall.PaywallKt;

import app.billing.Tier;


/**
 * Mode 0 re-invokes FormLabel, and any other mode re-invokes paywallSheet. Both first and second
 * are cast to suit the mode.
 */
public final class ArgInvoker implements Function2 {
    // Selects which composable is re-invoked.
    public final int mode;
    public final Object first;
    public final Object second;
    public final int count;
    public final int offset;

    /**
     * The last three ints are stored under other names: p3 becomes count, flags becomes offset,
     * and modifier becomes mode.
     */
    public ArgInvoker(Object p1, Object p2, int p3, int flags, int modifier) {
        this.mode = modifier;
        this.first = p1;
        this.second = p2;
        this.count = p3;
        this.offset = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                String p12 = (String) this.first;
                Modifier p22 = (Modifier) this.second;
                Composer q2 = (Composer) p1;
                ((Integer) p2).getClass();
                // The Integer argument is only type-checked by the getClass call above. The
                // changed mask comes from count with its lowest bit set, so a count of 4 yields
                // updateChangedFlags(5).
                int q22 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ComponentsKt.FormLabel(p12, p22, q2, q22, this.offset);
                return Unit.INSTANCE;
            }
            default: {
                Function0 onBack = (Function0) this.first;
                Tier initialTier = (Tier) this.second;
                Composer q2 = (Composer) p1;
                ((Integer) p2).getClass();
                int q22 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                PaywallKt.paywallSheet(onBack, initialTier, q2, q22, this.offset);
                return Unit.INSTANCE;
            }
        }
    }
}
