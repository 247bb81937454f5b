/*
 * Clears two Compose states when invoked, with the mode choosing what they are cleared to; the
 * call returns Unit.
 */
package app.account;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStatesAction implements Function0 {
    public final int mode;
    public final MutableState stateA;
    public final MutableState stateB;

    public ResetStatesAction(MutableState stateA, MutableState stateB, int mode) {
        this.mode = mode;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 0 writes typed blanks, false and an empty string, so readers that expect
            // Boolean and String values keep getting them; every other mode writes null into both
            // states.
            case 0:
                Boolean falseValue = Boolean.FALSE;
                stateA.setValue(falseValue);
                String emptyString = "";
                stateB.setValue(emptyString);
                break;
            default:
                stateA.setValue(null);
                stateB.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
