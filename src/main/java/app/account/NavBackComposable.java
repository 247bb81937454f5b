package app.account;

public abstract class NavBackComposable {
  /**
   * Wraps the shared NAV_BACK instance, which shows the back arrow with the account_nav_back
   * label.
   */
  public static final n1.f_2 NAV_BACK_COMPOSABLE = new n1.f_2(572064393, NavigationContentLambda.NAV_BACK, false);
}
