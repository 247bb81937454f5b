/*
 * Holds the suspended state of BillingManager.awaitConnection between resumptions: invokeSuspend
 * stores the resumed value, flags label and calls awaitConnection again with this same frame.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitConnectionContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingManager manager;

    public AwaitConnectionContinuation(BillingManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.manager.awaitConnection(this);
    }
}
