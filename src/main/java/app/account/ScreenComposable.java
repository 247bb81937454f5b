package app.account;

public abstract class ScreenComposable {
  /**
   * Built once at class initialization from AccountFeedbackItems.spacerItem.
   */
  public static final n1.f_2 SCREEN_COMPOSABLE = new n1.f_2(710883075, AccountFeedbackItems.spacerItem, false);
}
