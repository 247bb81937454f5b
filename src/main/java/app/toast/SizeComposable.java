/*
 * Holds an id, a Modifier and two floats, and when invoked calls MediaUtils.Thumbnail with them
 * plus the Composer and a changed mask, returning Unit.
 */
package app.toast;

import app.account.ui.MediaUtils;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class SizeComposable implements Function2 {
    public final float content;
    public final String id;
    /**
     * newData is forwarded before content, so the two floats reach Thumbnail in that order;
     * swapping the constructor arguments swaps them.
     */
    public final float newData;
    public final int state;
    public final Modifier style;

    public SizeComposable(String id, Modifier style, float newData, float content, int state) {
        this.id = id;
        this.style = style;
        this.newData = newData;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String id = this.id;
        Modifier modifier = this.style;
        float first = this.newData;
        float second = this.content;
        // A state of 3 stays 3 after the OR.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
        MediaUtils.Thumbnail(id, modifier, first, second, (Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
