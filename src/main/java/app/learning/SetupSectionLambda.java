package app.learning;

import app.ui3.ComposeHelpers;

import d1.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link ComposeHelpers#OtherLanguageItem}. */
public final class SetupSectionLambda implements Function2 {
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public SetupSectionLambda(boolean selected, boolean enabled, Function0 onClick, int changedFlags) {
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        j0_2 composer = (j0_2) composerArg;
        ((Integer) changedArg).intValue();
        // Restarts the item with the captured values. The second argument is only unboxed and
        // never used, and bit 0 is forced on in the captured flags.
        ComposeHelpers.OtherLanguageItem(this.selected, this.enabled, onClick, composer, d1.s_2.E(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
