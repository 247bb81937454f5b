package app.practice.ui2;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler;

import app.toast.Icon2;
import ce.Function0;
import od.Unit;

/**
 * Mode 0 turns local scoring on and starts the model download. Any other mode turns off the
 * install suggestion. Both then clear the shared state.
 */
public final class LocalScoringToggleAction implements Function0 {
    public final int value;
    public final WordScoreViewModel owner;
    public final d1.d1_2 state;

    public LocalScoringToggleAction(WordScoreViewModel wordScoreViewModel, d1.d1_2 mutableState, int i) {
        this.value = i;
        this.owner = wordScoreViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        Unit unit = Unit.INSTANCE;
        d1.d1_2 mutableState = this.state;
        WordScoreViewModel wordScoreViewModel = this.owner;
        switch (i) {
            case 0:
                LocalScoringState localScoringState = wordScoreViewModel.deviceLane;
                LocalScoringSettings localScoringSettings = localScoringState.settings;
                // The preference is written before the flow is updated. apply writes to disk
                // asynchronously, while observers of enabledFlow see true at once.
                localScoringSettings.prefs.edit().putBoolean("localScoring.enabled", true).apply();
                pe.w0 sharedStateFlow = localScoringSettings.enabledFlow;
                sharedStateFlow.l(null, Boolean.TRUE);
                // The user is told a download is under way before it is scheduled.
                localScoringState.toasts.show(R.string.ondevice_toast_downloading, Icon2.DOWNLOAD);
                ModelDownloadScheduler.scheduleModelDownload(localScoringState.downloads, 1);
                float f = WordPracticeComposables.cardHeight;
                // Cleared last, after all settings and download side effects have run.
                mutableState.setValue(null);
                return unit;
            default:
                LocalScoringSettings localScoringSettings2 = wordScoreViewModel.deviceLane.settings;
                // Writes false to the stored suggestion flag and then mirrors it into
                // suggestsInstallFlow.
                localScoringSettings2.prefs.edit().putBoolean("localScoring.suggestsInstall", false).apply();
                pe.w0 sharedStateFlow2 = localScoringSettings2.suggestsInstallFlow;
                sharedStateFlow2.l(null, Boolean.FALSE);
                float f2 = WordPracticeComposables.cardHeight;
                mutableState.setValue(null);
                return unit;
        }
    }
}
