package app.toast;

import app.components.ButtonKt;

import app.practice.ui2.WordPracticeComposables;

import app.ui4.IconSpec;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class ContentComposable implements e_2 {
    public final boolean enabled;
    public final Object fillLightness;
    public final int padding;
    public final Object result;
    public final int variant;
    public final int content;

    /**
     * Variant 0 stores the label String in result and the modifier in fillLightness.
     */
    public ContentComposable(String label, q_2 modifier, boolean enabled, int padding, int content) {
        this.variant = 0;
        this.result = label;
        this.fillLightness = modifier;
        this.enabled = enabled;
        this.padding = padding;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // result and fillLightness are cast according to variant. Only the constructor that set
        // variant guarantees their types, and any mismatch throws ClassCastException.
        switch (this.variant) {
            case 0:
                String label = (String) this.result;
                q_2 modifier = (q_2) this.fillLightness;
                boolean enabled = this.enabled;
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // padding carries the changed flags, ORed with 1 (6 becomes 7). content is always
                // passed as the last argument.
                int changed0 = s_2.E(this.padding | 1);
                ButtonKt.StatusLabel(label, modifier, enabled, composer0, changed0, this.content);
                return p_2.a;
            case 1:
                a_2 action = (a_2) this.result;
                IconSpec icon = (IconSpec) this.fillLightness;
                boolean enabled1 = this.enabled;
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(this.padding | 1);
                ButtonKt.IconToggleButton(action, enabled1, icon, composer1, changed1, this.content);
                return p_2.a;
            default:
                a_2 action2 = (a_2) this.result;
                q_2 modifier2 = (q_2) this.fillLightness;
                boolean enabled2 = this.enabled;
                j0_2 composer2 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed2 = s_2.E(this.padding | 1);
                // RecordingBadge takes enabled before the action, unlike IconToggleButton above.
                WordPracticeComposables.RecordingBadge(enabled2, action2, modifier2, composer2, changed2, this.content);
                return p_2.a;
        }
    }

    /**
     * Variant 1 stores the action in result and the IconSpec in fillLightness.
     */
    public ContentComposable(a_2 action, boolean enabled, IconSpec icon, int padding, int content) {
        this.variant = 1;
        this.result = action;
        this.enabled = enabled;
        this.fillLightness = icon;
        this.padding = padding;
        this.content = content;
    }

    /**
     * Variant 2 stores the action in result and a modifier in fillLightness.
     */
    public ContentComposable(boolean enabled, a_2 action, q_2 modifier, int padding, int content) {
        this.variant = 2;
        this.enabled = enabled;
        this.result = action;
        this.fillLightness = modifier;
        this.padding = padding;
        this.content = content;
    }
}
