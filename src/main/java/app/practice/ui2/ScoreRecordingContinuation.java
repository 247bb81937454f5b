/*
 * Keeps WordScoreViewModel.scoreRecording's progress across a suspension. file, target and model
 * hold the values that must outlive the suspended call.
 */
package app.practice.ui2;

import java.io.File;

import com.dalvario.syrovio.scoring.local.WordTarget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreRecordingContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public WordScoreViewModel model;
    public WordTarget target;
    public final WordScoreViewModel viewModel;

    public ScoreRecordingContinuation(WordScoreViewModel wordScoreViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = wordScoreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= 0x80000000;
        // scoreRecording is static and takes the view model first. The five nulls mean resumed
        // work reads its inputs from this object's fields, not from the arguments.
        return WordScoreViewModel.scoreRecording(this.viewModel, null, null, null, null, null, this);
    }
}
