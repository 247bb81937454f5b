package app.billing;

/**
 * The billing state has no fields, so the one shared INSTANCE is used.
 */
public final class DoneState
extends BillingState {
    public static final DoneState INSTANCE = new DoneState();
}
