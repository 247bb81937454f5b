/*
 * Fills its table once, during class initialization, sized to the number of ReferralRewardState
 * constants present at run time.
 */
package app.account;

import com.dalvario.syrovio.data.model.ReferralRewardState;

// Maps each ReferralRewardState ordinal to the case index used by switch statements.
public abstract class ReferralRewardStateMap {
  public static final int[] $SwitchMap$com$dalvario$syrovio$data$model$ReferralRewardState;

  static {
    int[] ordinals = new int[ReferralRewardState.values().length];
    // Each assignment is guarded against NoSuchFieldError, so a constant missing at run time
    // leaves its slot at 0, which no case label matches; for example, CLAIMABLE's slot holds 2.
    try {
      ordinals[ReferralRewardState.PENDING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[ReferralRewardState.CLAIMABLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[ReferralRewardState.CLAIMED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[ReferralRewardState.EXPIRED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dalvario$syrovio$data$model$ReferralRewardState = ordinals;
  }
}
