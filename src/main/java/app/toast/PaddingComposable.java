/*
 * Replays MediaUtils.ShimmerBox with a stored float and Modifier, returning Unit.
 */
package app.toast;

import app.account.ui.MediaUtils;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class PaddingComposable implements Function2 {
    public final Modifier state;
    public final float value;
    /**
     * Despite its name, variant selects nothing. It is ORed with 1 to seed the changed mask, so 0
     * gives updateChangedFlags(1).
     */
    public final int variant;
    public final int warningIcon;

    public PaddingComposable(Modifier state, float value, int variant, int warningIcon) {
        this.state = state;
        this.value = value;
        this.variant = variant;
        this.warningIcon = warningIcon;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        Modifier modifier = this.state;
        float value = this.value;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.variant | 1);
        // ShimmerBox takes the float, the mask and warningIcon first, with the Composer and the
        // modifier last.
        MediaUtils.ShimmerBox(value, changed, this.warningIcon, (Composer) composer, modifier);
        return Unit.INSTANCE;
    }
}
