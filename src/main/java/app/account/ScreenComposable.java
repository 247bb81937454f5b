package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenComposable {
  /**
   * The composable lambda of AccountFeedbackItemsKt.getAccountFeedbackSpacerItem(), which the Kotlin
   * compiler already wraps. A second wrapper fails as a list item: it casts its block to a
   * three-argument function, and Kotlin's arity check takes a ComposableLambdaImpl for two.
   */
  public static final ComposableLambdaImpl SCREEN_COMPOSABLE = (ComposableLambdaImpl) (Object) AccountFeedbackItemsKt.getAccountFeedbackSpacerItem();
}
