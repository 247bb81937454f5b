/*
 * Resumable state for PhonologyTableManager.resolveTablesFile, with fields for an object, a Mutex
 * and an int besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SegmentContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int I$0;
    public int label;
    public final PhonologyTableManager owner;
    public Object result;

    public SegmentContinuation(PhonologyTableManager phonologyTableManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = phonologyTableManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PhonologyException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes 0 for the int argument; a PhonologyException reaches the
        // completion as a failure.
        return this.owner.resolveTablesFile(0, this);
    }
}
