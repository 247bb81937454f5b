package app.toast;

import app.graphics.t0_2;

import app.options.Dimension;

import app.ui.compose.AppComposablesKt;

import ce.a_2;
import ce.c_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import java.util.List;

import n1.f_2;

import od.p_2;

import t1.q_2;

import z0.a1_2;
import z0.o_2;

public final class ListComposable implements e_2 {
    public final od.c_2 content;
    public final boolean data;
    public final q_2 fillLightness;
    public final Object info2;
    public final Object networkType;
    public final int title;
    public final int variant;
    public final Object warningStringId;
    public final int info1;

    /**
     * Variant 0 stores label, text and secondText in the Object fields and the action in content.
     */
    public ListComposable(String label, q_2 fillLightness, String text, String secondText, a_2 action, boolean data, int title, int info1) {
        this.variant = 0;
        this.warningStringId = label;
        this.fillLightness = fillLightness;
        this.info2 = text;
        this.networkType = secondText;
        this.content = action;
        this.data = data;
        this.title = title;
        this.info1 = info1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The Object fields and content are cast per variant. A field written by one constructor
        // but read by another variant throws ClassCastException.
        switch (this.variant) {
            case 0:
                String label = (String) this.warningStringId;
                q_2 modifier = this.fillLightness;
                String text = (String) this.info2;
                String secondText = (String) this.networkType;
                a_2 action = (a_2) this.content;
                boolean enabled = this.data;
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // title carries the changed flags, ORed with 1 (4 becomes 5). info1 goes through
                // unchanged as the last argument.
                int changed0 = s_2.E(this.title | 1);
                AppComposablesKt.TitledTextBlock(label, modifier, text, secondText, action, enabled, composer0, changed0, this.info1);
                return p_2.a;
            case 1:
                String label1 = (String) this.warningStringId;
                List list = (List) this.info2;
                c_2 firstCallback = (c_2) this.networkType;
                c_2 secondCallback = (c_2) this.content;
                boolean enabled1 = this.data;
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(this.title | 1);
                // OptionList takes the modifier after both callbacks, unlike TitledTextBlock,
                // where it comes second.
                Dimension.OptionList(label1, list, firstCallback, secondCallback, this.fillLightness, enabled1, composer1, changed1, this.info1);
                return p_2.a;
            default:
                a_2 onClick = (a_2) this.content;
                a1_2 style = (a1_2) this.warningStringId;
                t0_2 source = (t0_2) this.info2;
                f_2 body = (f_2) this.networkType;
                j0_2 composer2 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed2 = s_2.E(this.title | 1);
                // o_2.e takes onClick first, then the modifier, data, style, source and body.
                o_2.e(onClick, this.fillLightness, this.data, style, source, body, composer2, changed2, this.info1);
                return p_2.a;
        }
    }

    /**
     * Variant 1 stores the label in warningStringId, the list in info2 and the two callbacks in
     * networkType and content.
     */
    public ListComposable(String label, List list, c_2 firstCallback, c_2 secondCallback, q_2 fillLightness, boolean data, int title, int info1) {
        this.variant = 1;
        this.warningStringId = label;
        this.info2 = list;
        this.networkType = firstCallback;
        this.content = secondCallback;
        this.fillLightness = fillLightness;
        this.data = data;
        this.title = title;
        this.info1 = info1;
    }

    /**
     * Variant 2 stores onClick in content, style in warningStringId, source in info2 and body in
     * networkType.
     */
    public ListComposable(a_2 onClick, q_2 fillLightness, boolean data, a1_2 style, t0_2 source, f_2 body, int title, int info1) {
        this.variant = 2;
        this.content = onClick;
        this.fillLightness = fillLightness;
        this.data = data;
        this.warningStringId = style;
        this.info2 = source;
        this.networkType = body;
        this.title = title;
        this.info1 = info1;
    }
}
