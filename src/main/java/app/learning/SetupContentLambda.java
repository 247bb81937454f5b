/*
 * Stores the arguments of one LanguageRow call. When invoked with a Composer, it calls LanguageRow
 * again with the same state, flags and click handler.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;


import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link LanguageRowsKt#LanguageRow}. */
public final class SetupContentLambda implements Function2 {
    public final TargetLanguage state;
    public final boolean selected;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    public final int changedFlags;

    public SetupContentLambda(TargetLanguage state, boolean selected, boolean enabled, boolean highlighted, Function0 onClick, int changedFlags) {
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.onClick = onClick;
        // Kept for invoke, which sets bit 0 with changedFlags | 1 before calling
        // updateChangedFlags; for example, 4 becomes 5 before that call.
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer given to invoke is only cast, and the flags come from changedFlags.
        LanguageRowsKt.LanguageRow(state, selected, enabled, highlighted, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
