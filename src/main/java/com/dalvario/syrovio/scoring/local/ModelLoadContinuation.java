package com.dalvario.syrovio.scoring.local;

/**
 * @see PhonemeModelManager#refreshModelState
 */
public final class ModelLoadContinuation extends ud.c_2 {
    public java.lang.Object L$0;
    public ue.c_2 L$1;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.PhonemeModelManager manager;
    
    public ModelLoadContinuation(com.dalvario.syrovio.scoring.local.PhonemeModelManager manager, ud.c_2 completion) {
        super(completion);
        this.manager = manager;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Sets only the top bit of label and keeps the lower bits.
        label |= 0x80000000;
        // refreshModelState is re-entered with this object as its only argument.
        return manager.refreshModelState(this);
    }
}
