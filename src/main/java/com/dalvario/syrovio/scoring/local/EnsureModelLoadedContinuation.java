/*
 * Resumable state for LocalScorer.ensureModelLoaded, with fields for an object and a Mutex besides
 * the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureModelLoadedContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int label;
    public final LocalScorer owner;
    public Object result;

    public EnsureModelLoadedContinuation(LocalScorer localScorer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the step stored in the lower bits
        // survives re-entry with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureModelLoaded(this);
    }
}
