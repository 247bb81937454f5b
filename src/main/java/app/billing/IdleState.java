/*
 * Stateless singleton subclass of BillingResultState, shared through INSTANCE.
 */
package app.billing;

public final class IdleState
extends BillingResultState {
    public static final IdleState INSTANCE = new IdleState();
}
