package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenComposable {
  /**
   * Built once at class initialization from AccountFeedbackItemsKt.getAccountFeedbackSpacerItem().
   */
  public static final ComposableLambdaImpl SCREEN_COMPOSABLE = new ComposableLambdaImpl(710883075, false, AccountFeedbackItemsKt.getAccountFeedbackSpacerItem());
}
