/*
 * Coroutine frame for BundleStore.saveBundle with no local slots. When resumed, it stores the
 * value, re-enters saveBundle and wraps any completed outcome.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see BundleStore#saveBundle
 */
public final class SaveBundleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.BundleStore cache;
    
    public SaveBundleContinuation(com.dalvario.syrovio.scoring.local.BundleStore cache, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.cache = cache;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        label |= 0x80000000;
        java.lang.Object outcome = cache.saveBundle(null, null, this);
        // COROUTINE_SUSPENDED must go back unwrapped so the caller sees the suspension; only a
        // finished outcome is wrapped in od.k_2.
        if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new od.k_2(outcome);
    }
}
