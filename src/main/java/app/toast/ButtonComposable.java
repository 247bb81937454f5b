package app.toast;

import app.ui.compose.AppComposablesKt;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import g2.f_2;

import od.p_2;

import t1.q_2;

public final class ButtonComposable implements e_2 {
    public final boolean content;
    public final f_2 grid;
    public final String key;
    public final ButtonSize others;
    public final a_2 page;
    public final boolean result;
    public final q_2 state;
    public final int values;
    public final boolean width;
    public final boolean compact;
    public final int defaults;

    public ButtonComposable(String key, a_2 page, q_2 state, f_2 grid, boolean result, boolean content, ButtonSize others, boolean width, boolean compact, int values, int defaults) {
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

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String label = this.key;
        a_2 onClick = this.page;
        q_2 modifier = this.state;
        // The field named grid holds the icon, and state holds the modifier.
        f_2 icon = this.grid;
        boolean first = this.result;
        boolean second = this.content;
        ButtonSize size = this.others;
        boolean width = this.width;
        boolean compact = this.compact;
        int defaults = this.defaults;
        // values carries the changed flags, ORed with 1 (10 becomes 11). defaults goes through
        // unchanged.
        int changed = s_2.E(this.values | 1);
        // The argument order is label, onClick, modifier, icon, the two booleans, size, width,
        // compact, composer, changed and defaults.
        AppComposablesKt.LabeledActionButton(label, onClick, modifier, icon, first, second, size, width, compact, (j0_2) composer, changed, defaults);
        return p_2.a;
    }
}
