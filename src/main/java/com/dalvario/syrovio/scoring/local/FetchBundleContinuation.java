package com.dalvario.syrovio.scoring.local;

/**
 * @see ReferenceBundleCache#fetchBundle
 */
public final class FetchBundleContinuation extends ud.c_2 {
    /**
     * L$0 is typed as ReferenceBundleCache, unlike the general Object slots in the other bundle
     * continuation.
     */
    public com.dalvario.syrovio.scoring.local.ReferenceBundleCache L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.ReferenceBundleCache cache;
    
    public FetchBundleContinuation(com.dalvario.syrovio.scoring.local.ReferenceBundleCache cache, ud.c_2 completion) {
        super(completion);
        this.cache = cache;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Sets only the top bit of label.
        label |= 0x80000000;
        // fetchBundle is called with null for both arguments and this object last.
        return cache.fetchBundle(null, null, this);
    }
}
