/*
 * Holds every argument for one call of AppComposablesKt.LabeledActionButton and, when invoked with
 * a Composer and an Integer, makes that call again with the stored values and returns Unit. The
 * field names do not match the parameters they feed. key is the label, page the click callback,
 * state the modifier, grid the icon and others the size. values seeds the changed mask, and
 * defaults is passed through untouched.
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

public final class ButtonComposable implements Function2 {
    public final boolean content;
    public final ImageVector grid;
    public final String key;
    public final ButtonSize others;
    public final Function0 page;
    public final boolean result;
    public final Modifier state;
    public final int values;
    public final boolean width;
    public final boolean compact;
    public final int defaults;

    public ButtonComposable(String key, Function0 page, Modifier state, ImageVector grid, boolean result, boolean content, ButtonSize others, boolean width, boolean compact, int values, int defaults) {
        this.key = key;
        this.page = page;
        this.state = state;
        this.grid = grid;
        this.result = result;
        this.content = content;
        this.others = others;
        this.width = width;
        this.compact = compact;
        this.values = values;
        this.defaults = defaults;
    }

    /**
     * flags must be an Integer: a null throws NullPointerException and any other type throws
     * ClassCastException. Apart from that check, its value is ignored.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String label = this.key;
        Function0 onClick = this.page;
        Modifier modifier = this.state;
        ImageVector icon = this.grid;
        boolean first = this.result;
        boolean second = this.content;
        ButtonSize size = this.others;
        boolean width = this.width;
        boolean compact = this.compact;
        int defaults = this.defaults;
        // ORing in 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it.
        // A values of 6 becomes 7, and a values of 7 stays 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.values | 1);
        AppComposablesKt.LabeledActionButton(label, onClick, modifier, icon, first, second, size, width, compact, (Composer) composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
