package com.dalvario.syrovio.scoring.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for a suspended fetchManifest call, keeping one string across the suspension.
 */
public final class ModelLoadContinuation extends ContinuationImpl {
    public PhonologyTableManager L$0;
    public String L$1;
    public int label;
    public final PhonologyTableManager owner;
    public Object result;

    public ModelLoadContinuation(PhonologyTableManager phonologyTableManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = phonologyTableManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resume, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchManifest(this);
    }
}
