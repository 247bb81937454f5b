/*
 * Keeps the arguments of ActionButtonKt.ActionButton and repeats that call with the Composer given
 * to invoke, returning Unit. The label, click handler, modifier (field state), ButtonStyle (field
 * content) and three flags are forwarded in constructor order. changed seeds the mask, and
 * defaults is passed last.
 */
package app.toast;

import app.media.ActionButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class SlotComposable implements Function2 {
    public final ButtonStyle content;
    public final boolean enabled;
    public final String label;
    /**
     * changed is not the mask passed on. invoke sends updateChangedFlags(changed | 1), so a
     * changed of 0 becomes updateChangedFlags(1).
     */
    public final int changed;
    public final int defaults;
    public final boolean emphasized;
    public final boolean fillWidth;
    public final Function0 onClick;
    public final Modifier state;

    public SlotComposable(String label, Function0 onClick, Modifier state, ButtonStyle content, boolean enabled, boolean emphasized, boolean fillWidth, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.state = state;
        this.content = content;
        this.enabled = enabled;
        this.emphasized = emphasized;
        this.fillWidth = fillWidth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * flags is cast to Integer only so that a null or a wrong type fails before the call.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String label = this.label;
        Function0 onClick = this.onClick;
        Modifier modifier = this.state;
        ButtonStyle style = this.content;
        boolean enabled = this.enabled;
        boolean emphasized = this.emphasized;
        boolean fillWidth = this.fillWidth;
        int defaults = this.defaults;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ActionButtonKt.ActionButton(label, onClick, modifier, style, enabled, emphasized, fillWidth, (Composer) composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
