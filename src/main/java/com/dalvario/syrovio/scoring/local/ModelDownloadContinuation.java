/*
 * Coroutine frame for ModelDownloadWorker.doWork. It keeps a ScorerBinding and a
 * LocalScoringSettings in L$0 and L$1 across a suspension and calls doWork again with itself when
 * resumed.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see ModelDownloadWorker#doWork
 */
public final class ModelDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public com.dalvario.syrovio.scoring.local.ModelDownloadWorker.ScorerBinding L$0;
    public com.dalvario.syrovio.scoring.local.LocalScoringSettings L$1;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.ModelDownloadWorker worker;
    
    public ModelDownloadContinuation(com.dalvario.syrovio.scoring.local.ModelDownloadWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Setting the sign bit of label, turning 1 into 0x80000001 for example, flags a resume
        // while keeping the suspension point in the low bits.
        label |= 0x80000000;
        return worker.doWork(this);
    }
}
