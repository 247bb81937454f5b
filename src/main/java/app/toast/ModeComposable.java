/*
 * Replays one of three composables that share a string, a Function0 and a Modifier. Variant 0
 * calls ButtonKt.LinkButton, 1 calls ButtonKt.ActionRow, and any other value calls
 * PracticeScreenKtKt.showTitleLabel. Each callee gets the stored values in the same order,
 * followed by the Composer from invoke and a mask built from the constant 1.
 */
package app.toast;

import app.components.ButtonKt;

import app.practice2.PracticeScreenKtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ModeComposable implements Function2 {
    public final int variant;
    public final String grid;
    /**
     * equals holds the Function0 forwarded as the second argument; it has no relation to
     * Object.equals.
     */
    public final Function0 equals;
    public final Modifier content;

    public ModeComposable(String grid, Function0 equals, Modifier content, int changed, int variant) {
        this.variant = variant;
        this.grid = grid;
        this.equals = equals;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                // The value passed is always updateChangedFlags(1), whatever changed the constructor received.
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.LinkButton(this.grid, this.equals, this.content, composer0, changed0);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.ActionRow(this.grid, this.equals, this.content, composer1, changed1);
                return Unit.INSTANCE;
            // Any variant outside 0 and 1, negatives included, reaches showTitleLabel.
            default:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeScreenKtKt.showTitleLabel(this.grid, this.equals, this.content, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
