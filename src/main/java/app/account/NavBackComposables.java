package app.account;

public abstract class NavBackComposables {
  public static final n1.f_2 FIRST_COMPOSABLE = new n1.f_2(-2139359582, AccountFeedbackItems.historyLabelItem, false);

  /**
   * Wraps FEEDBACK, which draws the feedback body placeholder in paletteTextSecondary.
   */
  public static final n1.f_2 SECOND_COMPOSABLE = new n1.f_2(-1235043073, NavigationContentLambda.FEEDBACK, false);
}
