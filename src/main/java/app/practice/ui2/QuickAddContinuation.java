/*
 * Keeps WordScoreViewModel.quickAddCard's progress across a suspension by holding the label, the
 * last result and model.
 */
package app.practice.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuickAddContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public WordScoreViewModel model;
    public final WordScoreViewModel viewModel;

    public QuickAddContinuation(WordScoreViewModel wordScoreViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = wordScoreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= 0x80000000;
        // quickAddCard is re-entered with null as its first argument and with this object, so
        // resumed work must draw on the fields stored here rather than on that argument.
        return this.viewModel.quickAddCard(null, this);
    }
}
