/*
 * Coroutine frame for PhonemeModelManager.checkForUpdate. It keeps the manager in L$0 across a
 * suspension and re-enters checkForUpdate with this frame when resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see PhonemeModelManager#checkForUpdate
 */
public final class LoadContext extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.PhonemeModelManager L$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.PhonemeModelManager manager;
    
    public LoadContext(com.dalvario.syrovio.scoring.local.PhonemeModelManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        // The resumed value or thrown failure is stored before re-entry, since checkForUpdate gets
        // it only through this frame.
        this.result = $result;
        label |= 0x80000000;
        // On this path the first argument to checkForUpdate is always false.
        return manager.checkForUpdate(false, this);
    }
}
