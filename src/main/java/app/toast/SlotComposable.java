package app.toast;

import app.media.ActionButtonKt;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class SlotComposable implements e_2 {
    public final ButtonStyle content;
    public final boolean enabled;
    public final String label;
    public final int changed;
    public final int defaults;
    public final boolean emphasized;
    public final boolean fillWidth;
    public final a_2 onClick;
    public final q_2 state;

    public SlotComposable(String label, a_2 onClick, q_2 state, ButtonStyle content, boolean enabled, boolean emphasized, boolean fillWidth, int changed, int defaults) {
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

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String label = this.label;
        a_2 onClick = this.onClick;
        q_2 modifier = this.state;
        ButtonStyle style = this.content;
        boolean enabled = this.enabled;
        boolean emphasized = this.emphasized;
        boolean fillWidth = this.fillWidth;
        int defaults = this.defaults;
        // The stored changed value is ORed with 1 before conversion; for example 4 becomes 5 and 5
        // stays 5.
        int changedFlags = s_2.E(this.changed | 1);
        // The captured fields are passed in the parameter order ActionButton takes. defaults goes
        // through without change.
        ActionButtonKt.ActionButton(label, onClick, modifier, style, enabled, emphasized, fillWidth, (j0_2) composer, changedFlags, defaults);
        return p_2.a;
    }
}
