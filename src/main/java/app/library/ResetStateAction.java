package app.library;

import java.util.List;

import app.billing.Tier;
import app.practice.ui2.PracticeScreenKt;

/**
 * Constructor argument order picks the variant: callback first gives 0, state first gives 1.
 */
public final class ResetStateAction implements ce.a_2 {
    public final int variant;
    public final ce.c_2 callback;
    public final d1.d1_2 state;

    public ResetStateAction(ce.c_2 function1, d1.d1_2 mutableState) {
        this.variant = 0;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        od.p_2 unit = od.p_2.a;
        d1.d1_2 mutableState = this.state;
        ce.c_2 function1 = this.callback;
        switch (i) {
            case 0:
                // The flag is cleared before the callback runs, so the callback already sees
                // false.
                mutableState.setValue(Boolean.FALSE);
                function1.invoke(Tier.GOLD);
                return unit;
            default:
                List list = PracticeScreenKt.options;
                Object obj = (Float) mutableState.getValue();
                // With no value held, the callback is skipped but the state is still cleared. A
                // held value is passed widened to Double.
                if (obj != null) {
                    function1.invoke(new Double(((Number) obj).floatValue()));
                }
                mutableState.setValue(null);
                return unit;
        }
    }

    public ResetStateAction(d1.d1_2 mutableState, ce.c_2 function1) {
        this.variant = 1;
        this.state = mutableState;
        this.callback = function1;
    }
}
