/*
 * Packs many small state updates into one Function0. Each invoke writes a value chosen by variant
 * to the single held MutableState and returns Unit; only the fallback reads the state instead of
 * writing it.
 */
package app.practice.ui2;

// Each variant is the state update of one call site.
public final class StateSetter implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final int variant;

    public StateSetter(androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Variants 0, 2, 3, 5, 7, 12 and 14 all set false, and 1, 4, 6, 10 and 13 all set
                // true; only their numbers tell them apart.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // Variants 8, 9 and 11 store null, so the held state's type must allow null.
                mutableState.setValue(null);
                return unit;
            case 9:
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                // The current value is cast to Boolean and unboxed before it is flipped, so a null
                // or non-Boolean value throws instead of toggling.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            default:
                // Any variant outside 0 to 15 returns the current value cast to LayoutCoordinates.
                // That cast throws if the state holds another type, though null passes through.
                return (androidx.compose.ui.layout.LayoutCoordinates) mutableState.getValue();
        }
    }
}
