package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NavBackComposables {
  /** The history label item's composable lambda, as the Kotlin compiler already wraps it. */
  public static final ComposableLambdaImpl FIRST_COMPOSABLE = (ComposableLambdaImpl) (Object) AccountFeedbackItemsKt.getAccountFeedbackHistoryLabelItem();

  /**
   * Wraps FEEDBACK, which draws the feedback body placeholder in paletteTextSecondary.
   */
  public static final ComposableLambdaImpl SECOND_COMPOSABLE = new ComposableLambdaImpl(-1235043073, false, NavigationContentLambda.FEEDBACK);
}
