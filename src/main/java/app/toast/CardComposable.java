/*
 * Captures the arguments of AppComposablesKt.IconButtonWithDescription and replays that call
 * against whatever Composer invoke receives, returning Unit. The icon sits in the field modifier,
 * the description in key, the click callback in others, the modifier in result and the size in
 * content. state seeds the changed mask, and defaults is forwarded as is.
 */
package app.toast;

import app.ui.compose.AppComposablesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class CardComposable implements Function2 {
    public final float content;
    public final boolean index;
    public final String key;
    public final boolean length;
    public final ImageVector modifier;
    public final Function0 others;
    public final Modifier result;
    public final int state;
    public final int defaults;

    public CardComposable(ImageVector modifier, String key, Function0 others, Modifier result, float content, boolean index, boolean length, int state, int defaults) {
        this.modifier = modifier;
        this.key = key;
        this.others = others;
        this.result = result;
        this.content = content;
        this.index = index;
        this.length = length;
        this.state = state;
        this.defaults = defaults;
    }

    /**
     * flags is only cast to Integer, so a null or a non-Integer fails before the call is made.
     * With state 0, the mask passed on is updateChangedFlags(1).
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        ImageVector icon = this.modifier;
        String description = this.key;
        Function0 onClick = this.others;
        Modifier modifier = this.result;
        float size = this.content;
        boolean first = this.index;
        boolean second = this.length;
        int defaults = this.defaults;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
        AppComposablesKt.IconButtonWithDescription(icon, description, onClick, modifier, size, first, second, (Composer) composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
