package app.account;

import app.ui.theme.Palette;

/** #AARRGGBB. */
public abstract class ShadowColors {
  /**
   * The literal values below are 32-bit ARGB values widened to long and passed through a2.e0_2.d.
   */
  public static final long colorPrimary = Palette.paletteBrand;
  public static final long colorSecondary = Palette.paletteTextSecondary;
  public static final long colorWarning = a2.e0_2.d(4285357252L);
  public static final long colorInfo = a2.e0_2.d(4282090230L);
  public static final long colorDanger = a2.e0_2.d(4279150057L);
  public static final long colorHighlight = a2.e0_2.d(4294197086L);
  /**
   * This reads colorPrimary, so keep it declared below that field. Static initializers run in the
   * order they appear.
   */
  public static final long colorDefault = ShadowColors.colorPrimary;
  public static final long colorMuted = a2.e0_2.d(4294688548L);
  public static final long colorDivider = a2.e0_2.d(4281173593L);
  public static final long colorOutline = a2.e0_2.d(4287323382L);
}
