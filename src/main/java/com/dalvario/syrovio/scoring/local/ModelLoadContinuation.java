package com.dalvario.syrovio.scoring.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @see PhonemeModelManager#refreshModelState
 * Also the frame for a suspended PhonologyTableManager.fetchManifest call, keeping one string
 * across the suspension.
 */
public final class ModelLoadContinuation extends ContinuationImpl {
    public java.lang.Object L$0;
    public java.lang.Object L$1;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.PhonemeModelManager manager;
    public final PhonologyTableManager owner;
    
    public ModelLoadContinuation(com.dalvario.syrovio.scoring.local.PhonemeModelManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
        this.owner = null;
    }

    public ModelLoadContinuation(PhonologyTableManager phonologyTableManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = null;
        this.owner = phonologyTableManager;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Sets only the top bit of label and keeps the lower bits.
        label |= 0x80000000;
        // refreshModelState or fetchManifest is re-entered with this object as its only argument.
        return manager != null ? manager.refreshModelState(this) : this.owner.fetchManifest(this);
    }
}
