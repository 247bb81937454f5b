/*
 * Resumable state for PhonemeModelManager.ensureInstalled, with fields for an object, a Mutex and
 * a boolean besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public boolean Z$0;
    public int label;
    public final PhonemeModelManager owner;
    public Object result;

    public FlagContinuation(PhonemeModelManager phonemeModelManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = phonemeModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes false for the boolean parameter, so any other setting from the
        // first call survives only in this object's fields.
        return this.owner.ensureInstalled(false, this);
    }
}
