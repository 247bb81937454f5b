/*
 * Draws one of two composables that take a label and two long values, picked by mode. Mode 0 draws
 * BillingManageKt.ErrorMessage, and any other mode draws PaywallKt.priceLabel. Invoke returns
 * Unit.
 */
package paywall;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ConfirmLambda implements Function2 {
    public final int mode;
    public final String label;
    public final long startMs;
    public final long endMs;

    /**
     * mode is stored as given, so every non-zero value, negative ones included, leads to
     * priceLabel.
     */
    public ConfirmLambda(String label, long startMs, long endMs, int unused, int mode) {
        this.mode = mode;
        this.label = label;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.mode;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Both branches pass updateChangedFlags(1) no matter what changedObj holds. The incoming
        // value is only cast, so null or a non-Integer throws first.
        switch (i) {
            case 0:
                int errorChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                BillingManageKt.ErrorMessage(this.label, this.startMs, this.endMs, composer, errorChanged);
                break;
            default:
                int priceChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                PaywallKt.priceLabel(this.label, this.startMs, this.endMs, composer, priceChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
