/*
 * Coroutine frame for LocalScorer.scoreWord. It keeps scoreWord's locals in the L$ slots across a
 * suspension. When resumed, it records the resumed value and calls scoreWord again with this
 * frame.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * @see LocalScorer#scoreWord
 */
public final class AudioScoringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The slots carry a File, two Strings, a List and a kotlinx.coroutines.sync.Mutex for scoreWord.
     */
    public java.lang.Object L$0;
    public java.io.File L$1;
    public java.lang.String L$2;
    public java.util.List L$3;
    public java.lang.String L$4;
    public kotlinx.coroutines.sync.Mutex L$5;
    public java.lang.Object result;
    public int label;
    public final com.dalvario.syrovio.scoring.local.LocalScorer scorer;
    
    public AudioScoringContinuation(com.dalvario.syrovio.scoring.local.LocalScorer scorer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.scorer = scorer;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result)
            throws ModelNotInstalledException, NoSpeechException, SegmentScoringError {
        this.result = $result;
        // Setting the sign bit of label marks the frame as being resumed, while the lower bits
        // keep the suspension point; for example, label 2 becomes 0x80000002.
        label |= 0x80000000;
        return scorer.scoreWord(null, null, null, null, this);
    }
}
