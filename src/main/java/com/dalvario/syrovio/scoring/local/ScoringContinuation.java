/*
 * Resumable state for LocalScorer.runSegmentPipeline. Its fields give room for a LocalScorer, six
 * objects, a Serializable, five longs and a double besides the step label. The pipeline runs
 * across several suspensions and keeps its working values here.
 */
package com.dalvario.syrovio.scoring.local;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoringContinuation extends ContinuationImpl {
    public LocalScorer L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Serializable L$7;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public double D$0;
    public int label;
    public final LocalScorer owner;
    public Object result;

    public ScoringContinuation(LocalScorer localScorer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ModelNotInstalledException, NoSpeechException, PhonologyException, SegmentScoringError {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the three value arguments. The four declared checked exceptions
        // reach the completion continuation as a failure through resumeWith.
        return this.owner.runSegmentPipeline(null, null, null, this);
    }
}
