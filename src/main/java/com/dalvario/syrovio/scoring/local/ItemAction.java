/*
 * Coroutine frame for LocalScoringState.checkCloudAvailability. It keeps the state object in L$0
 * across a suspension and calls the method again with this frame when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScoringState#checkCloudAvailability
 */
public final class ItemAction extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.LocalScoringState L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScoringState state;
    
    public ItemAction(com.dalvario.syrovio.scoring.local.LocalScoringState state, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.state = state;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // The sign bit of label is set so the re-entered call can tell a resume from a fresh call;
        // the lower bits keep where it stopped.
        label |= 0x80000000;
        // checkCloudAvailability takes this object as its only argument.
        return state.checkCloudAvailability(this);
    }
}
