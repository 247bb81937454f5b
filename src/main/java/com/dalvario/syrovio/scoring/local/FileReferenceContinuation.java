/*
 * Resumable state for LocalScorer.scoreSegment, with fields for a File, two Strings and a Mutex
 * besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import java.io.File;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileReferenceContinuation extends ContinuationImpl {
    public Object L$0;
    public File L$1;
    public String L$2;
    public String L$3;
    public Mutex L$4;
    public int label;
    public final LocalScorer owner;
    public Object result;

    public FileReferenceContinuation(LocalScorer localScorer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ModelNotInstalledException, NoSpeechException, PhonologyException, SegmentScoringError {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The four checked exceptions scoreSegment declares pass out of invokeSuspend, and
        // resumeWith hands them to the completion continuation as a failure. Re-entry passes null
        // for all three value arguments.
        return this.owner.scoreSegment(null, null, null, this);
    }
}
