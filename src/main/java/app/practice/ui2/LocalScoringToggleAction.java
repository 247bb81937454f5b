/*
 * Applies one of two choices to the device-lane settings held by a WordScoreViewModel, then resets
 * a captured Compose MutableState to null. Mode 0 turns local scoring on and starts a model
 * download, while any other mode turns off the install suggestion. Each branch writes the
 * preference first and then the matching StateFlow, so the stored value and observers agree.
 */
package app.practice.ui2;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;

import app.toast.Icon2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocalScoringToggleAction implements Function0 {
    public final int value;
    public final WordScoreViewModel owner;
    public final MutableState state;

    public LocalScoringToggleAction(WordScoreViewModel wordScoreViewModel, MutableState mutableState, int i) {
        this.value = i;
        this.owner = wordScoreViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        WordScoreViewModel wordScoreViewModel = this.owner;
        switch (i) {
            case 0:
                LocalScoringState localScoringState = wordScoreViewModel.deviceLane;
                LocalScoringSettings localScoringSettings = localScoringState.getSettings();
                // apply writes the preference asynchronously. The flow is set right after it, so
                // collectors see true without waiting for the disk write.
                localScoringSettings.getPrefs().edit().putBoolean("localScoring.enabled", true).apply();
                MutableStateFlow sharedStateFlow = localScoringSettings.getEnabledFlow();
                sharedStateFlow.setValue(Boolean.TRUE);
                localScoringState.getToasts().show(R.string.ondevice_toast_downloading, Icon2.DOWNLOAD);
                localScoringState.getDownloads().scheduleModelDownload(false, true);
                mutableState.setValue(null);
                return unit;
            default:
                LocalScoringSettings localScoringSettings2 = wordScoreViewModel.deviceLane.getSettings();
                // Only the suggestsInstall key changes in this branch; localScoring.enabled is
                // left as it was.
                localScoringSettings2.getPrefs().edit().putBoolean("localScoring.suggestsInstall", false).apply();
                MutableStateFlow sharedStateFlow2 = localScoringSettings2.getSuggestsInstallFlow();
                sharedStateFlow2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unit;
        }
    }
}
