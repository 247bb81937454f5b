/*
 * Holds three shared composable lambdas, each built once at class load with its own fixed key
 * around a body returned by an AccountFeedbackItemsKt getter.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenComposables {
  public static final ComposableLambdaImpl FIRST_COMPOSABLE = new ComposableLambdaImpl(-2080066700, false, AccountFeedbackItemsKt.getAccountFeedbackSecondaryItem());

  public static final ComposableLambdaImpl SECOND_COMPOSABLE = new ComposableLambdaImpl(-657921555, false, AccountFeedbackItemsKt.getAccountFeedbackTertiaryItem());

  public static final ComposableLambdaImpl THIRD_COMPOSABLE = new ComposableLambdaImpl(-769829777, false, AccountFeedbackItemsKt.getAccountFeedbackInviteRewardItem());
}
