/*
 * Replays an OtherLanguageItem call. The constructor records its selected and enabled values,
 * click handler and flags, and invoke passes them back with the Composer it receives.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;


import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link LanguageRowsKt#OtherLanguageItem}. */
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags handed on are changedFlags with bit 0 set, then mapped by updateChangedFlags,
        // so they derive from changedFlags alone.
        LanguageRowsKt.OtherLanguageItem(this.selected, this.enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
