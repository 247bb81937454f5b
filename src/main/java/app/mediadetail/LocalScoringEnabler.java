package app.mediadetail;

import app.toast.Icon2;

import ce.Function0;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.scoring.local.DownloadManager;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;

import od.Unit;

import flow.StateFlowImpl;

public final class LocalScoringEnabler implements Function0 {
  public final int kind;
  public final ItemAction viewModel;
  public final Function0 onDone;

  public LocalScoringEnabler(ItemAction viewModel, Function0 onDone, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.onDone = onDone;
  }

  // Kind 0 turns on local scoring and starts the download; otherwise the install suggestion is dismissed.
  @Override
  public final Object invoke() {
    // Any kind other than 0 takes the dismiss path.
    switch (this.kind) {
      case 0:
        LocalScoringState state = this.viewModel.localScoring;
        LocalScoringSettings settings = state.settings;
        // apply() writes the preference in the background, while the flow below updates in memory
        // right away, so observers see the change at once.
        settings.prefs.edit().putBoolean("localScoring.enabled", true).apply();
        StateFlowImpl enabledFlow = settings.enabledFlow;
        Boolean bool = Boolean.TRUE;
        enabledFlow.getClass();
        enabledFlow.updateState(null, bool);
        state.toasts.show(R.string.ondevice_toast_downloading, Icon2.DOWNLOAD);
        // The download is scheduled only after the enabled flag is stored and published.
        DownloadManager.scheduleModelDownload(state.downloads, 1);
        this.onDone.invoke();
        return Unit.a;

      default:
        LocalScoringSettings settings2 = this.viewModel.localScoring.settings;
        // The dismissal is persisted, so the install suggestion stays off after the preferences
        // are reloaded.
        settings2.prefs.edit().putBoolean("localScoring.suggestsInstall", false).apply();
        StateFlowImpl suggestsInstallFlow = settings2.suggestsInstallFlow;
        Boolean bool2 = Boolean.FALSE;
        suggestsInstallFlow.getClass();
        suggestsInstallFlow.updateState(null, bool2);
        // onDone runs last in both branches, after the settings have changed.
        this.onDone.invoke();
        return Unit.a;

    }
  }
}
