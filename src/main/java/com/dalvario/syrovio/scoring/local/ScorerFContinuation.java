/*
 * Coroutine frame for LocalScorer.loadUserProfile. It keeps the scorer in L$0 across a suspension
 * and re-enters loadUserProfile with itself when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScorer#loadUserProfile
 */
public final class ScorerFContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.LocalScorer L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScorer scorer;
    
    public ScorerFContinuation(com.dalvario.syrovio.scoring.local.LocalScorer scorer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.scorer = scorer;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // The sign bit of label marks this as a resume; the low bits still give the suspension
        // point.
        label |= 0x80000000;
        return scorer.loadUserProfile(this);
    }
}
