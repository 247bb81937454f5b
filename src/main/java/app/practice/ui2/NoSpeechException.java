/*
 * Zero-argument callback that applies a captured speed value through onChange and then sets a
 * Boolean state flag to false.
 */
package app.practice.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class NoSpeechException implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Function1 onChange;
    public final float value;

    /**
     * Arguments are stored out of field order: function1 is onChange, f is the value, the
     * MutableState is the flag and i is the variant.
     */
    public NoSpeechException(Function1 function1, float f, MutableState mutableState, int i) {
        this.variant = i;
        this.onChange = function1;
        this.value = f;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        float f = this.value;
        Function1 function1 = this.onChange;
        // Both branches do the same two steps; the variant only picks whether PracticeScreenKt's
        // or PracticeComponentsKt's speed list is read first.
        switch (i) {
            case 0: {
                // onChange runs before the state is written, so for value 1.5 the listener
                // receives 1.5 while the flag still holds its old value.
                function1.invoke(Float.valueOf(f));
                List list = PracticeScreenKt.getPlaybackSpeeds();
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                function1.invoke(Float.valueOf(f));
                List list = PracticeComponentsKt.getSpeedOptions();
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
