/*
 * Coroutine frame for LocalScoringState.getModelSizeMb. It keeps the state in L$0 across a
 * suspension and calls getModelSizeMb again with itself when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScoringState#getModelSizeMb
 */
public final class ScorerCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.LocalScoringState L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScoringState state;
    
    public ScorerCContinuation(com.dalvario.syrovio.scoring.local.LocalScoringState state, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.state = state;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        label |= 0x80000000;
        // The method's result or COROUTINE_SUSPENDED goes back unchanged to whoever resumed this
        // frame.
        return state.getModelSizeMb(this);
    }
}
