package app.ui.theme;

import e3.m0_2;
import e3.w_2;

import fonts.k_2;

import p3.i;

import z0.j6_2;

public abstract class Typography {
    /**
     * Standalone style, separate from the themes below.
     */
    public static final m0_2 defaultStyle = new m0_2(0, 0, null, 0, 0, 0, new w_2(), new i(p3.f_2.b, 17, 0), 15204351);
    public static final j6_2 themes;

    static {
        // Used only by the first of the fifteen styles.
        long jSp = p8.f_2.c0(27);
        k_2 familyKind = k_2.s;
        // The fifteen styles are passed by position, so reordering swaps their roles. Several
        // reuse TextSizes: body three times, label three times, caption twice. Editing TextSizes
        // changes all of them. Only the first two use familyKind.
        themes = new j6_2(new m0_2(0, jSp, familyKind, p8.f_2.b0(-0.5d), 0, p8.f_2.c0(40), null, null, 16646009), new m0_2(0, p8.f_2.c0(24), familyKind, p8.f_2.b0(-0.25d), 0, p8.f_2.c0(36), null, null, 16646009), new m0_2(0, TextSizes.headline, k_2.r, p8.f_2.c0(0), 0, p8.f_2.c0(32), null, null, 16646009), new m0_2(0, p8.f_2.c0(19), k_2.r, p8.f_2.c0(0), 0, p8.f_2.c0(28), null, null, 16646009), new m0_2(0, TextSizes.title, k_2.r, p8.f_2.c0(0), 0, p8.f_2.c0(24), null, null, 16646009), new m0_2(0, p8.f_2.b0(14.5d), k_2.q, p8.f_2.c0(0), 0, p8.f_2.c0(24), null, null, 16646009), new m0_2(0, TextSizes.subtitle, k_2.r, p8.f_2.c0(0), 0, p8.f_2.c0(20), null, null, 16646009), new m0_2(0, TextSizes.body, k_2.q, p8.f_2.b0(0.1d), 0, p8.f_2.c0(20), null, null, 16646009), new m0_2(0, TextSizes.label, k_2.q, p8.f_2.b0(0.1d), 0, p8.f_2.c0(16), null, null, 16646009), new m0_2(0, TextSizes.body, k_2.p, p8.f_2.b0(0.15d), 0, p8.f_2.c0(22), null, null, 16646009), new m0_2(0, TextSizes.label, k_2.p, p8.f_2.b0(0.25d), 0, p8.f_2.c0(18), null, null, 16646009), new m0_2(0, TextSizes.caption, k_2.p, p8.f_2.b0(0.4d), 0, p8.f_2.c0(16), null, null, 16646009), new m0_2(0, TextSizes.body, k_2.q, p8.f_2.b0(0.1d), 0, p8.f_2.c0(20), null, null, 16646009), new m0_2(0, TextSizes.label, k_2.q, p8.f_2.b0(0.5d), 0, p8.f_2.c0(16), null, null, 16646009), new m0_2(0, TextSizes.caption, k_2.q, p8.f_2.b0(0.5d), 0, p8.f_2.c0(16), null, null, 16646009));
    }
}
