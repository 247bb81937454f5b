/*
 * Carries the arguments for MediaDetailContent and replays that composable call when invoked with
 * a Composer. The fields are typed loosely as Object or Function, so invoke casts each one back:
 * the media item, the detail UI state, the view model and four Function0 actions.
 */
package app.mediadetail;

import app.media.MediaDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.dalvario.syrovio.data.model.MediaItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;

import pd.MediaDetailScreenKt;

public final class ScaffoldLayout implements Function2 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Function fourth;
  public final Function fifth;
  public final Object sixth;
  public final Function seventh;
  public final int flags;

  /**
   * The only constructor sets kind to 0 and stores its arguments in order, so first through
   * seventh map one to one onto the parameters of MediaDetailContent.
   */
  public ScaffoldLayout(MediaItem mediaItem, MediaDetailUiState mediaDetailUiState, MediaDetailViewModel viewModel, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
    this.kind = 0;
    this.first = mediaItem;
    this.second = mediaDetailUiState;
    this.third = viewModel;
    this.fourth = firstAction;
    this.fifth = secondAction;
    this.sixth = thirdAction;
    this.seventh = fourthAction;
    this.flags = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // flags plays the role of changed here and gets its lowest bit set before
        // updateChangedFlags.
        MediaDetailScreenKt.MediaDetailContent((MediaItem) this.first, (MediaDetailUiState) this.second, (MediaDetailViewModel) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;

      default:
        // Kind 1 (ScaffoldLayoutCopies.java) is not in the build.
        return Unit.INSTANCE;
    }
  }
}
