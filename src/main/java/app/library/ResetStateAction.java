/*
 * Two no-argument actions share one MutableState and one callback, and the constructor that built
 * the instance chooses between them.
 */
package app.library;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.List;

import app.billing.Tier;
import app.practice.ui2.PracticeScreenKt;

public final class ResetStateAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    /**
     * Variant 0 sets the state to false first, then reports Tier.GOLD to the callback.
     */
    public ResetStateAction(Function1 function1, MutableState mutableState) {
        this.variant = 0;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                function1.invoke(Tier.GOLD);
                return unit;
            // Variant 1 forwards the stored Float, widened to a Double, and then clears the state;
            // for 1.5f the callback receives 1.5. A null state skips the callback but is still
            // cleared.
            default:
                List list = PracticeScreenKt.getPlaybackSpeeds();
                // The cast throws if the state holds something other than a Float.
                Object obj = (Float) mutableState.getValue();
                if (obj != null) {
                    function1.invoke(new Double(((Number) obj).floatValue()));
                }
                mutableState.setValue(null);
                return unit;
        }
    }

    /**
     * Parameters come in the reverse order of the variant-0 constructor, and that order alone
     * selects the overload.
     */
    public ResetStateAction(MutableState mutableState, Function1 function1) {
        this.variant = 1;
        this.state = mutableState;
        this.callback = function1;
    }
}
