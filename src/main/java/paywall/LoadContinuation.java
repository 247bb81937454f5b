package paywall;

import od.Result;
import coroutines.CoroutineSingletons;
import ud.ContinuationImpl;

/**
 * Suspension state for PurchaseViewModel.loadUsername. result keeps the value handed in on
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
        // The sign bit is set before re-entering loadUsername with this continuation. The other
        // bits of labelBits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        Object obj = this.host.loadUsername(null, null, this);
        // A suspended marker is passed up unchanged. Any other value is wrapped in Result.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Result(obj);
    }
}
