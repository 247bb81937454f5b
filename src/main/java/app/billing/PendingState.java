/*
 * Stateless singleton subclass of BillingResultState, shared through INSTANCE.
 */
package app.billing;

public final class PendingState
extends BillingResultState {
    public static final PendingState INSTANCE = new PendingState();
}
