/*
 * Click handler for the media detail screen's local scoring prompt. It reaches the scoring state
 * through the view model, writes a boolean to the preferences and mirrors it into a
 * MutableStateFlow so collectors see the change at once, then calls onDone last.
 */
package app.mediadetail;

import app.media.MediaDetailViewModel;
import app.toast.Icon2;

import kotlin.jvm.functions.Function0;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocalScoringEnabler implements Function0 {
  public final int kind;
  public final MediaDetailViewModel viewModel;
  public final Function0 onDone;

  public LocalScoringEnabler(MediaDetailViewModel viewModel, Function0 onDone, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.onDone = onDone;
  }

  // Kind 0 turns on local scoring and starts the download; otherwise the install suggestion is dismissed.
  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        LocalScoringState state = this.viewModel.localScoring;
        LocalScoringSettings settings = state.getSettings();
        // apply writes asynchronously; the flow update below is what current collectors observe
        // right away, while the stored preference keeps the value for later reads.
        settings.getPrefs().edit().putBoolean("localScoring.enabled", true).apply();
        MutableStateFlow enabledFlow = settings.getEnabledFlow();
        Boolean bool = Boolean.TRUE;
        enabledFlow.getClass();
        enabledFlow.setValue(bool);
        // The toast and the download request come after the flag is set, so the download is
        // scheduled with scoring already marked enabled in both places.
        state.getToasts().show(R.string.ondevice_toast_downloading, Icon2.DOWNLOAD);
        state.getDownloads().scheduleModelDownload(false, true);
        this.onDone.invoke();
        return Unit.INSTANCE;

      default:
        LocalScoringSettings settings2 = this.viewModel.localScoring.getSettings();
        // No toast or download follows here; only the install suggestion flag is cleared, in the
        // preferences and in its flow.
        settings2.getPrefs().edit().putBoolean("localScoring.suggestsInstall", false).apply();
        MutableStateFlow suggestsInstallFlow = settings2.getSuggestsInstallFlow();
        Boolean bool2 = Boolean.FALSE;
        suggestsInstallFlow.getClass();
        suggestsInstallFlow.setValue(bool2);
        this.onDone.invoke();
        return Unit.INSTANCE;

    }
  }
}
