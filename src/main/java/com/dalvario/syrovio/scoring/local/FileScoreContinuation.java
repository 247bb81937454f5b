/*
 * Resumable state for LocalScoringState.tryLocalScore, with fields for a LocalScoringState, a File
 * and two Strings besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileScoreContinuation extends ContinuationImpl {
    public LocalScoringState L$0;
    public File L$1;
    public String L$2;
    public String L$3;
    public int label;
    public final LocalScoringState owner;
    public Object result;

    public FileScoreContinuation(LocalScoringState localScoringState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScoringState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the saved step intact; re-entry passes null for the three
        // value arguments and only this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryLocalScore(null, null, null, this);
    }
}
