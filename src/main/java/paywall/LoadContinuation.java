package paywall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PurchaseViewModel.cancelSubscription. result keeps the value handed in on
 * resumption.
 */
public final class LoadContinuation extends ContinuationImpl {
    public PurchaseViewModel owner;
    public Object result;
    public int labelBits;
    public final PurchaseViewModel host;

    public LoadContinuation(PurchaseViewModel host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before re-entering cancelSubscription with this continuation. The other
        // bits of labelBits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        // A suspended marker and the result alike are passed up unchanged.
        return this.host.cancelSubscription(null, null, this);
    }
}
