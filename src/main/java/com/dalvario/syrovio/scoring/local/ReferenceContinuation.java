/*
 * Resumable state for LocalScoringState.ensureModelAndGetSizeMb, with fields for a
 * LocalScoringState and a PhonemeModelManager besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReferenceContinuation extends ContinuationImpl {
    public LocalScoringState L$0;
    public PhonemeModelManager L$1;
    public int label;
    public final LocalScoringState owner;
    public Object result;

    public ReferenceContinuation(LocalScoringState localScoringState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScoringState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit leaves the saved step intact before the method is re-entered with
        // this object alone.
        return this.owner.ensureModelAndGetSizeMb(this);
    }
}
