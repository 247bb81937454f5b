/*
 * Resumable state for LocalScoringState.refreshCloudExhausted, with one LocalScoringState field
 * besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCloudExhaustedContinuation extends ContinuationImpl {
    public LocalScoringState L$0;
    public int label;
    public final LocalScoringState owner;
    public Object result;

    public RefreshCloudExhaustedContinuation(LocalScoringState localScoringState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScoringState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit leaves the saved step intact; a value returned without suspending
        // goes to the completion continuation.
        return this.owner.refreshCloudExhausted(this);
    }
}
