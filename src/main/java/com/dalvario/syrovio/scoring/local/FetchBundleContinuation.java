/*
 * Coroutine frame for BundleStore.fetchBundle. It keeps the store in L$0 across a suspension and
 * calls fetchBundle again with this frame when resumed, storing the resumed value first.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see BundleStore#fetchBundle
 */
public final class FetchBundleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * L$0 is typed as BundleStore, unlike the general Object slots in the other bundle
     * continuation.
     */
    public com.dalvario.syrovio.scoring.local.BundleStore L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.BundleStore cache;
    
    public FetchBundleContinuation(com.dalvario.syrovio.scoring.local.BundleStore cache, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.cache = cache;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        label |= 0x80000000;
        // The return is either fetchBundle's result or COROUTINE_SUSPENDED, passed up unchanged to
        // whoever resumed this frame.
        return cache.fetchBundle(null, null, this);
    }
}
