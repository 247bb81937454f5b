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
        switch (mode) {
            case 0: {
                // p0 must be a non-null Boolean: true toggles recording, and false marks the stage
                // FAILED with the mic-permission message.
                final boolean booleanValue = (Boolean) p0;
                final WordScoreViewModel viewModel = this.viewModel;
                if (booleanValue) {
                    viewModel.toggleRecording();
                }
                else {
                    kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                    Object value;
                    Object copy$default;
                    // The copy is rebuilt from a fresh value and retried until uiState.j accepts
                    // the pair, so a concurrent change is not overwritten.
                    do {
                        value = uiState.getValue();
                        copy$default = PracticeState2.copy$default((PracticeState2) value, null, null, PracticeStage.FAILED, false, null, R.string.scoring_error_mic_permission, null, 367);
                    } while (!uiState.j(value, copy$default));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Integer n = (Integer) p0;
                // A null p0 throws here before any state is touched.
                n.getClass();
                final WordScoreViewModel viewModel2 = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel2.uiState;
                // Outside the DONE stage the value is ignored and no coroutine is started.
                if (((PracticeState2) uiState.getValue()).stage == PracticeStage.DONE) {
                    Object value2;
                    Object copy$default2;
                    do {
                        value2 = uiState.getValue();
                        copy$default2 = PracticeState2.copy$default((PracticeState2) value2, null, null, null, false, null, null, n, 255);
                    } while (!uiState.j(value2, copy$default2));
                    // WordScoreCoroutine is handed off only after n is written into the state.
                    me.a0_2.v(androidx.lifecycle.t0_2.j(viewModel2), null, null, new WordScoreCoroutine(viewModel2, null, 0), 3);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
