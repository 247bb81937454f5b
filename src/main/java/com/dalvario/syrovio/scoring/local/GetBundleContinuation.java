/*
 * Coroutine frame for BundleStore.getBundle. It holds three object slots, a Mutex and a long
 * across a suspension and calls getBundle again with itself when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see BundleStore#getBundle
 */
public final class GetBundleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Field types follow the getBundle state: L$3 is a kotlinx.coroutines.sync.Mutex, and J$0 holds a long.
     */
    public java.lang.Object L$0;
    public java.lang.Object L$1;
    public java.lang.Object L$2;
    public kotlinx.coroutines.sync.Mutex L$3;
    public long J$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.BundleStore cache;
    
    public GetBundleContinuation(com.dalvario.syrovio.scoring.local.BundleStore cache, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.cache = cache;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        label |= 0x80000000;
        // Whatever getBundle returns, COROUTINE_SUSPENDED included, is handed back unchanged. No
        // wrapping is done here, unlike in the save frame.
        return cache.getBundle(null, null, this);
    }
}
