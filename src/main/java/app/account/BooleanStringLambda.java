/*
 * Captures four booleans, a text and an action so that SaveStatusRow can be drawn later; invoke
 * casts its first argument to the Composer and forwards the captured values unchanged.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui3.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanStringLambda implements Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final String text;
    public final Function0 action;

    public BooleanStringLambda(boolean flagA, boolean flagB, boolean flagC, boolean flagD, String text, Function0 action, int changed) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerImpl = (Composer) composer;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The four flags reach SaveStatusRow in constructor order, flagA first, so reordering the
        // constructor arguments at a call site changes which flag the row sees.
        ComposeHelpersKt.SaveStatusRow(flagA, flagB, flagC, flagD, text, action, composerImpl, flags);
        return Unit.INSTANCE;
    }
}
