package app.account;

/**
 * Each constant is built once at class initialization and shared by every use.
 */
public abstract class ScreenComposables {
  public static final n1.f_2 FIRST_COMPOSABLE = new n1.f_2(-2080066700, AccountFeedbackItems.secondaryItem, false);

  public static final n1.f_2 SECOND_COMPOSABLE = new n1.f_2(-657921555, AccountFeedbackItems.tertiaryItem, false);

  public static final n1.f_2 THIRD_COMPOSABLE = new n1.f_2(-769829777, AccountFeedbackItems.inviteRewardItem, false);
}
