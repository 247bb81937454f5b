/*
 * Resumable state for LocalScoringState.scoreWordLocally, with fields for a File, two Strings and
 * a List besides the step label. A value the method returns without suspending goes to the
 * completion passed to the constructor.
 */
package com.dalvario.syrovio.scoring.local;

import java.io.File;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileListScoreContinuation extends ContinuationImpl {
    public Object L$0;
    public File L$1;
    public String L$2;
    public List L$3;
    public String L$4;
    public int label;
    public final LocalScoringState owner;
    public Object result;

    public FileListScoreContinuation(LocalScoringState localScoringState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localScoringState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four value arguments are null on re-entry, so the method gets nothing but this
        // object to resume from.
        return this.owner.scoreWordLocally(null, null, null, null, this);
    }
}
