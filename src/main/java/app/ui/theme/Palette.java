package app.ui.theme;

import app.graphics.e0_2;
import app.graphics.x_2;

import java.util.List;

import pd.n_2;

public abstract class Palette {
    public static final long cream = e0_2.d(4294637554L);
    public static final long ink = e0_2.d(4279899924L);
    public static final long coral = e0_2.d(4294929226L);
    public static final long coralDark = e0_2.d(4292956463L);
    public static final long coralLight = e0_2.d(4294937187L);
    public static final long peach = e0_2.d(4294949285L);
    public static final long amber = e0_2.d(4294951475L);
    public static final long white = e0_2.d(4294967295L);
    public static final long linen = e0_2.d(4294175971L);
    public static final long beige = e0_2.d(4293714904L);
    public static final long almond = e0_2.d(4293978334L);
    public static final long stone = e0_2.d(4293122509L);
    public static final long oat = e0_2.d(4293714903L);
    public static final long taupe = e0_2.d(4292595905L);
    public static final long parchment = e0_2.d(4293517266L);
    public static final long khaki = e0_2.d(4291805873L);
    public static final long charcoal = e0_2.d(4279505168L);
    public static final long snow = e0_2.d(4294966778L);
    public static final long warmGray = e0_2.d(4288319880L);
    public static final long rust = e0_2.d(4290791976L);
    public static final long blush = e0_2.d(4294830820L);
    /**
     * Derived from cream at 0.62 and 0.14. Static initializers run in textual order, so cream must
     * stay declared above these.
     */
    public static final long creamTranslucent = x_2.b(0.62F, cream);
    public static final long creamFaint = x_2.b(0.14F, cream);
    /**
     * An alias of ink, not a separate value.
     */
    public static final long textPrimary = ink;
    public static final long umber = e0_2.d(4283056698L);
    public static final long mocha = e0_2.d(4284833107L);
    public static final long dustyBrown = e0_2.d(4285424985L);
    public static final long forestGreen = e0_2.d(4280253005L);
    public static final long sage = e0_2.d(4292863688L);
    public static final long amberDark = e0_2.d(4290007817L);
    public static final long apricot = e0_2.d(4294172100L);
    public static final long brick = e0_2.d(4290003754L);
    public static final long salmonLight = e0_2.d(4294957517L);
    public static final long violet = e0_2.d(4285357252L);
    public static final long lavender = e0_2.d(4293319920L);
    public static final List paletteSwatches;
    // Role colors, each an alias of one of the base colors above.
    public static final long paletteBackground;
    public static final long paletteAccentPrimary;
    public static final long paletteAccentContainer;
    public static final long paletteOnBackground;
    public static final long paletteSurface;
    public static final long paletteCard;
    public static final long paletteScreen;
    public static final long paletteOutline;

    static {
        // Six swatches. Four repeat the raw values of salmonLight, lavender, sage and apricot
        // instead of referencing them, so editing those fields leaves the swatches unchanged.
        paletteSwatches = n_2.I(new x_2[]{new x_2(e0_2.d(4294957517L)), new x_2(e0_2.d(4292469982L)), new x_2(e0_2.d(4293319920L)), new x_2(e0_2.d(4292863688L)), new x_2(e0_2.d(4294172100L)), new x_2(e0_2.d(4291813610L))});
        paletteBackground = cream;
        paletteAccentPrimary = coral;
        paletteAccentContainer = blush;
        paletteOnBackground = textPrimary;
        paletteSurface = white;
        // Chained aliases: paletteCard is white via paletteSurface, and paletteScreen is cream via
        // paletteBackground. Each source must be assigned earlier in this block.
        paletteCard = paletteSurface;
        paletteScreen = paletteBackground;
        paletteOutline = beige;
    }
}
