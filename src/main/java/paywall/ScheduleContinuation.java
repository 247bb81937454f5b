/*
 * Holds the suspension state for PaywallViewModel.updateWebManagedState. On resumption it stores
 * the result, sets the sign bit of labelBits and calls updateWebManagedState again with false and
 * itself, returning whatever that call returns.
 */
package paywall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScheduleContinuation extends ContinuationImpl {
    public MutableStateFlow flow;
    public Object result;
    public int labelBits;
    public final PaywallViewModel owner;

    public ScheduleContinuation(PaywallViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updateWebManagedState(false, this);
    }
}
