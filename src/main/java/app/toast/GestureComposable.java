/*
 * Passes a stored Modifier and ComposableLambda to one of two container composables. Variant 0
 * renders AccountScreenKt.ScreenContainer, and any other value renders ButtonKt.ContentCard, each
 * with the same lambda. In both branches the changed mask is built from the fixed value 49 rather
 * than from any field.
 */
package app.toast;

import app.account.ui.AccountScreenKt;

import app.components.ButtonKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class GestureComposable implements Function2 {
    public final int variant;
    public final Modifier content;
    /**
     * gesture is the body lambda handed to the container as its second argument.
     */
    public final ComposableLambda gesture;

    public GestureComposable(Modifier content, ComposableLambda gesture, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.gesture = gesture;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(49);
                AccountScreenKt.ScreenContainer(this.content, this.gesture, composer0, changed0);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(49);
                ButtonKt.ContentCard(this.content, this.gesture, composer1, changed1);
                return Unit.INSTANCE;
        }
    }
}
