package com.dalvario.syrovio.scoring.local;

/**
 * @see ReferenceBundleCache#getBundle
 */
public final class GetBundleContinuation extends ud.c_2 {
    /**
     * Field types follow the getBundle state: L$3 is a ue.a_2, and J$0 holds a long.
     */
    public java.lang.Object L$0;
    public java.lang.Object L$1;
    public java.lang.Object L$2;
    public ue.a_2 L$3;
    public long J$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.ReferenceBundleCache cache;
    
    public GetBundleContinuation(com.dalvario.syrovio.scoring.local.ReferenceBundleCache cache, ud.c_2 completion) {
        super(completion);
        this.cache = cache;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Sets only the top bit and leaves the lower label bits as they are.
        label |= 0x80000000;
        // getBundle is called with null for both arguments and this object as the last one.
        return cache.getBundle(null, null, this);
    }
}
