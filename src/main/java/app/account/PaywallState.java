/*
 * Describes a paywall focused on one tier, as a value whose equality, hash and text all depend
 * only on focusTier.
 */
package app.account;

import app.billing.Tier;

public final class PaywallState implements ErrorMessage {
  public final Tier focusTier;

  public PaywallState(Tier focusTier) {
    this.focusTier = focusTier;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PaywallState)) {
      return false;
    }
    PaywallState that = (PaywallState) other;
    // Tiers are compared with ==, so equality needs the same Tier reference, not merely an equal
    // one.
    return this.focusTier == that.focusTier;
  }

  @Override
  public final int hashCode() {
    Tier tier = this.focusTier;
    // A null focusTier is allowed and hashes to 0, which agrees with equals treating two null
    // tiers as equal.
    return tier == null ? 0 : tier.hashCode();
  }

  @Override
  public final String toString() {
    return "Paywall(focusTier=" + this.focusTier + ")";
  }
}
