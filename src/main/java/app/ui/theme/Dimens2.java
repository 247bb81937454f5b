/*
 * Two size constants, 56 and 44, for large and small items.
 */
package app.ui.theme;

public abstract class Dimens2 {
    public static final float sizeLarge = 56;
    public static final float sizeSmall = 44;
}
