package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NavBackComposables {
  public static final ComposableLambdaImpl FIRST_COMPOSABLE = new ComposableLambdaImpl(-2139359582, false, AccountFeedbackItemsKt.getAccountFeedbackHistoryLabelItem());

  /**
   * Wraps FEEDBACK, which draws the feedback body placeholder in paletteTextSecondary.
   */
  public static final ComposableLambdaImpl SECOND_COMPOSABLE = new ComposableLambdaImpl(-1235043073, false, NavigationContentLambda.FEEDBACK);
}
