package app.discover;

import composables.ColorScheme;

/**
 * ColorScheme values built once at class load and never reassigned.
 */
public abstract class HashConstants {
  public static final ColorScheme hashA = new ColorScheme(325476534, HomeSectionRenderer.skeletonItem, false);
  public static final ColorScheme hashB = new ColorScheme(1844351748, HomeSectionRenderer.titleItem, false);
}
