package app.practice.ui2;

public final class PlayerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PronunciationViewModel viewModel;
    public PronunciationViewModel savedViewModel;
    public Object result;
    public int label;

    public PlayerContinuation(PronunciationViewModel pronunciationViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = pronunciationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so resolveLanguage continues from the
        // saved label instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveLanguage(this);
    }
}
