package app.account;

/** secondary nav back. */
public abstract class SecondaryNavBackComposable {
  /**
   * Wraps NAV_BACK_ALT, which renders the same back arrow as NAV_BACK.
   */
  public static final n1.f_2 SECONDARY_NAV_BACK_COMPOSABLE = new n1.f_2(-856186230, NavigationContentLambda.NAV_BACK_ALT, false);
}
