package app.learning;

import app.ui3.ComposeHelpers;

import d1.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link ComposeHelpers#LanguageRow}. */
public final class SetupContentLambda implements Function2 {
    public final SetupContentState state;
    public final boolean selected;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    /**
     * Flags from the original call, reused unchanged on every restart.
     */
    public final int changedFlags;

    public SetupContentLambda(SetupContentState state, boolean selected, boolean enabled, boolean highlighted, Function0 onClick, int changedFlags) {
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        j0_2 composer = (j0_2) composerArg;
        ((Integer) changedArg).intValue();
        // Restarts the row with the values captured at construction. The incoming changed value is
        // only unboxed, so a non-Integer there throws. Bit 0 is always set on the captured flags
        // before they are passed on.
        ComposeHelpers.LanguageRow(state, selected, enabled, highlighted, onClick, composer, d1.s_2.E(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
