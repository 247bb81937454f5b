/*
 * A second emit frame for LocalScoringFlowMapper, with the same shape as the other: no slots, only
 * result and label.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScoringFlowMapper#emit
 */
public final class ScorerHContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper mapper;
    
    public ScorerHContinuation(com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper mapper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        label |= 0x80000000;
        // Re-enters emit with this frame and returns its result unchanged, suspension marker
        // included.
        return mapper.emit(null, this);
    }
}
