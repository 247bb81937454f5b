/*
 * Handles a back or dismiss click by combining one state with a follow-up action, chosen by
 * actionId. Most ids write false to flagState and then run onDone. Ids 0 and 8 run onDone only
 * while the flag is false. Id 11 clears a MediaHistorySegment state when one is set and otherwise
 * runs onDone.
 */
package paywall;

import androidx.compose.runtime.MutableState;
import com.dalvario.syrovio.data.model.MediaHistorySegment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagActionLambda implements Function0 {
    public final int actionId;
    public final Function0 onDone;
    /**
     * flagState holds a Boolean for every id except 11, where it holds a nullable
     * MediaHistorySegment. A mismatch between the id and the state type throws at the cast in
     * invoke.
     */
    public final MutableState flagState;

    public FlagActionLambda(Function0 function0, MutableState mutableState, int i) {
        this.actionId = i;
        this.onDone = function0;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flagState;
        Function0 function0 = this.onDone;
        switch (i) {
            case 0:
                // Acts as a guard. With the flag true nothing happens; with it false onDone runs
                // and the flag is left unchanged. A null Boolean value throws on unboxing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 1:
                // The flag is cleared before onDone runs, so onDone already sees false.
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 8:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 11:
                // Works in two steps. A first invoke with a segment set only clears it, and the
                // next invoke finds null and calls onDone.
                if (((MediaHistorySegment) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                } else {
                    function0.invoke();
                }
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            // Ids above 12, and negative ids, behave like the reset-then-run cases.
            default:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
        }
    }
}
