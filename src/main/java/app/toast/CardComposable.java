package app.toast;

import app.ui.compose.AppComposablesKt;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import g2.f_2;

import od.p_2;

import t1.q_2;

public final class CardComposable implements e_2 {
    public final float content;
    public final boolean index;
    public final String key;
    public final boolean length;
    public final f_2 modifier;
    public final a_2 others;
    public final q_2 result;
    public final int state;
    public final int defaults;

    public CardComposable(f_2 modifier, String key, a_2 others, q_2 result, float content, boolean index, boolean length, int state, int defaults) {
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

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The field named modifier holds the icon, and result holds the actual modifier.
        f_2 icon = this.modifier;
        String description = this.key;
        a_2 onClick = this.others;
        q_2 modifier = this.result;
        float size = this.content;
        boolean first = this.index;
        boolean second = this.length;
        int defaults = this.defaults;
        // state carries the changed flags, ORed with 1 (0 becomes 1). defaults goes through
        // unchanged.
        int changed = s_2.E(this.state | 1);
        // The argument order is icon, description, onClick, modifier, size, the two booleans,
        // composer, changed and defaults.
        AppComposablesKt.IconButtonWithDescription(icon, description, onClick, modifier, size, first, second, (j0_2) composer, changed, defaults);
        return p_2.a;
    }
}
