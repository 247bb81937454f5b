/*
 * Coroutine frame for LocalScorer.runWordPipeline. It holds seven object slots, a float array and
 * a long across a suspension. When resumed, it records the value and calls runWordPipeline again
 * with this frame.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScorer#runWordPipeline
 */
public final class ScorerEContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object L$0;
    public java.io.Serializable L$1;
    public java.lang.Object L$2;
    public java.lang.Object L$3;
    public java.lang.Object L$4;
    public java.lang.Object L$5;
    public java.lang.Object L$6;
    public float[] F$0;
    public long J$0;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScorer scorer;
    
    public ScorerEContinuation(com.dalvario.syrovio.scoring.local.LocalScorer scorer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.scorer = scorer;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result)
            throws ModelNotInstalledException, NoSpeechException, SegmentScoringError {
        this.result = $result;
        // ModelNotInstalledException and NoSpeechException, both unchecked ScoringExceptions, can
        // leave through this re-entry to the resumer, as can the declared SegmentScoringError.
        label |= 0x80000000;
        return scorer.runWordPipeline(null, null, null, null, this);
    }
}
