package app.toast;

import app.account.ui.MediaUtils;

import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class PaddingComposable implements e_2 {
    public final q_2 state;
    public final float value;
    public final int variant;
    public final int warningIcon;

    public PaddingComposable(q_2 state, float value, int variant, int warningIcon) {
        this.state = state;
        this.value = value;
        this.variant = variant;
        this.warningIcon = warningIcon;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        q_2 modifier = this.state;
        float value = this.value;
        // variant here holds the saved changed flags, not a branch selector. It is ORed with 1, so
        // 6 becomes 7.
        int changed = s_2.E(this.variant | 1);
        // ShimmerBox takes the value and changed before warningIcon, composer and the modifier.
        MediaUtils.ShimmerBox(value, changed, this.warningIcon, (j0_2) composer, modifier);
        return p_2.a;
    }
}
