/*
 * Resumable state for PhonologyTableManager.ensureTables, with one PhonologyTableManager field
 * besides the step label.
 */
package com.dalvario.syrovio.scoring.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManifestLoadContinuation extends ContinuationImpl {
    public PhonologyTableManager L$0;
    public int label;
    public final PhonologyTableManager owner;
    public Object result;

    public ManifestLoadContinuation(PhonologyTableManager phonologyTableManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = phonologyTableManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PhonologyException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit leaves the saved step intact; a PhonologyException thrown here
        // reaches the completion continuation as a failure.
        return this.owner.ensureTables(this);
    }
}
