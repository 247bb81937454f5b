/*
 * Stores the inputs of AppComposablesKt.ProgressBar and replays that call with the Composer passed
 * to invoke. value is the progress, content the height, and warningStringResId the modifier.
 * warningStringId and data are the two longs passed as the first and second color.
 */
package app.toast;

import app.ui.compose.AppComposablesKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class SpacerComposable implements Function2 {
    public final float content;
    public final long data;
    public final float value;
    public final long warningStringId;
    public final Modifier warningStringResId;
    /**
     * warningStringResId2 seeds the changed mask through an OR with 1, and warningStringResId3 is
     * forwarded as the final argument.
     */
    public final int warningStringResId2;
    public final int warningStringResId3;

    public SpacerComposable(float value, Modifier warningStringResId, float content, long warningStringId, long data, int warningStringResId2, int warningStringResId3) {
        this.value = value;
        this.warningStringResId = warningStringResId;
        this.content = content;
        this.warningStringId = warningStringId;
        this.data = data;
        this.warningStringResId2 = warningStringResId2;
        this.warningStringResId3 = warningStringResId3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        float progress = this.value;
        Modifier modifier = this.warningStringResId;
        float height = this.content;
        long firstColor = this.warningStringId;
        long secondColor = this.data;
        // A warningStringResId2 of 10 produces updateChangedFlags(11).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.warningStringResId2 | 1);
        AppComposablesKt.ProgressBar(progress, modifier, height, firstColor, secondColor, (Composer) composer, changed, this.warningStringResId3);
        return Unit.INSTANCE;
    }
}
