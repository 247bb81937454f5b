package app.practice.ui2;

import java.util.List;

import ce.Function0;
import ce.Function1;

import d1.d1_2;

import od.Unit;

/**
 * Zero-argument callback. It gives the fixed value to onChange, then sets the state to false.
 */
public final class NoSpeechException implements Function0 {
    public final int variant;
    public final d1_2 state;
    public final Function1 onChange;
    public final float value;

    public NoSpeechException(Function1 function1, float f, d1_2 mutableState, int i) {
        this.variant = i;
        this.onChange = function1;
        this.value = f;
        this.state = mutableState;
    }

    @Override // ce.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.a;
        d1_2 mutableState = this.state;
        float f = this.value;
        Function1 function1 = this.onChange;
        switch (i) {
            case 0: {
                // The callback runs before the state is cleared. Both variants behave the same;
                // only the speedOptions source differs.
                function1.invoke(Float.valueOf(f));
                List list = PracticeScreenKt.speedOptions;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                function1.invoke(Float.valueOf(f));
                List list = PracticeComponents.speedOptions;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
