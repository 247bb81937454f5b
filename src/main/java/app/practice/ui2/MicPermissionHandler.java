/*
 * Turns one callback value into a change of WordScoreViewModel's shared _uiState flow, and mode
 * decides how that value is read. In mode 0 the value is a Boolean permission result: true starts
 * recording, and false moves the state to FAILED with the mic-permission error string. Any other
 * mode reads an Integer notice resource. Only while the stage is DONE does it store that resource
 * in the state and then launch a WordScoreCoroutine in the view model's scope.
 */
package app.practice.ui2;

import com.dalvario.syrovio.android.R;

public final class MicPermissionHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final WordScoreViewModel viewModel;

    public MicPermissionHandler(final WordScoreViewModel p0, int mode) {
        this.mode = mode;
        this.viewModel = p0;
    }

    @Override
    public final Object invoke(final Object p0) {
        // Mode is fixed at construction, so one instance always takes the same branch, and every
        // value other than 0 lands in default.
        switch (mode) {
            case 0: {
                final boolean booleanValue = (Boolean) p0;
                final WordScoreViewModel viewModel = this.viewModel;
                if (booleanValue) {
                    viewModel.startRecording();
                }
                else {
                    kotlinx.coroutines.flow.MutableStateFlow<WordPracticeUiState> uiState = viewModel._uiState;
                    WordPracticeUiState value;
                    Object copy$default;
                    // The copy is rebuilt from a fresh value and retried until compareAndSet accepts
                    // the pair, so a concurrent change is not overwritten.
                    do {
                        value = uiState.getValue();
                        // Every other field is copied from value unchanged, so only stage and
                        // errorRes move.
                        copy$default = value.copy(value.getWord(), value.getIpa(), value.getSavedToDeck(), value.getDeckless(), PracticeStage.FAILED, value.getHasTake(), value.getResult(), R.string.scoring_error_mic_permission, value.getRecordNoticeRes());
                    } while (!uiState.compareAndSet(value, (WordPracticeUiState) copy$default));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Integer n = (Integer) p0;
                // getClass throws NullPointerException on a null value before any state is
                // touched.
                n.getClass();
                final WordScoreViewModel viewModel2 = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow<WordPracticeUiState> uiState = viewModel2._uiState;
                // In any other stage the notice is dropped and nothing is launched.
                if (uiState.getValue().getStage() == PracticeStage.DONE) {
                    WordPracticeUiState value2;
                    Object copy$default2;
                    do {
                        value2 = uiState.getValue();
                        copy$default2 = value2.copy(value2.getWord(), value2.getIpa(), value2.getSavedToDeck(), value2.getDeckless(), value2.getStage(), value2.getHasTake(), value2.getResult(), value2.getErrorRes(), n);
                    } while (!uiState.compareAndSet(value2, (WordPracticeUiState) copy$default2));
                    // The launch follows the compareAndSet loop, so the coroutine starts after the
                    // new notice is already in _uiState.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new WordScoreCoroutine(viewModel2, 0).run(cont));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
