package app.navigation;

import z0.e5_2;

/**
 * Index 0 sets size c0(10) and weight k_2.r. Index 1 sets the palette color and size c0(13). Index
 * 2 sets the color only. Index 3 and any other index pass just the text.
 */
public final class TextLineLambda implements ce.e_2 {
    public final int caseIndex;
    public final String text;

    public TextLineLambda(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                d1.j0_2 composer = (d1.j0_2) obj;
                // Cases 0 to 3 test the changed bits directly with composer.A(), while the default
                // branch uses composer.O.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    long fontSize = p8.f_2.c0(10);
                    i3.k_2 fontWeight = i3.k_2.r;
                    e5_2.b(this.text, null, 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                }
                return od.p_2.a;
            }
            case 1: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    long color = app.ui.theme.Palette.textColor;
                    long fontSize = p8.f_2.c0(13);
                    // The final int arguments differ between cases together with the arguments
                    // supplied, so a change to one means changing the other.
                    e5_2.b(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
                }
                return od.p_2.a;
            }
            case 2: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    long color = app.ui.theme.Palette.textColor;
                    e5_2.b(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                }
                return od.p_2.a;
            }
            case 3: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    e5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    e5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
        }
    }
}
