/*
 * Stateless singleton subclass of BillingResultState, shared through INSTANCE.
 */
package app.billing;

public final class DoneState
extends BillingResultState {
    public static final DoneState INSTANCE = new DoneState();
}
