/*
 * Coroutine frame for LocalScoringState.fetchWordUsageBudget. It holds one ScoringPlaceholder in
 * L$0 across a suspension and re-enters fetchWordUsageBudget with itself when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScoringState#fetchWordUsageBudget
 */
public final class AuthViewModelRef extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.ScoringPlaceholder L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScoringState state;
    
    public AuthViewModelRef(com.dalvario.syrovio.scoring.local.LocalScoringState state, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.state = state;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        // The resumed value or failure is stored in result before re-entry, for
        // fetchWordUsageBudget to read through this frame.
        this.result = $result;
        label |= 0x80000000;
        return state.fetchWordUsageBudget(this);
    }
}
