package app.practice.ui2;

public final class PlayerContinuation extends ud.c_2 {
    public final PronunciationViewModel viewModel;
    public PronunciationViewModel savedViewModel;
    public Object result;
    public int label;

    public PlayerContinuation(PronunciationViewModel pronunciationViewModel, ud.c_2 continuation) {
        super(continuation);
        this.viewModel = pronunciationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so resolveUserLanguage continues from the
        // saved label instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return PronunciationViewModel.resolveUserLanguage(this.viewModel, this);
    }
}
