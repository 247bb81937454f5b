/*
 * Wraps one call to MediaItemRow as a Compose content function, with every argument captured at
 * construction. Each invoke takes the Composer from its first argument and draws the row again for
 * the same item, checked and enabled states and four actions.
 */
package app.mediadetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.dalvario.syrovio.data.model.MediaItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pd.MediaDetailScreenKt;

public final class MediaItemContent implements Function2 {
  public final MediaItem item;
  public final boolean checked;
  public final boolean enabled;
  public final Function0 firstAction;
  public final Function0 secondAction;
  public final Function0 thirdAction;
  public final Function0 fourthAction;
  public final int changed;

  public MediaItemContent(MediaItem item, boolean checked, boolean enabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
    this.item = item;
    this.checked = checked;
    this.enabled = enabled;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Fields reach MediaItemRow in constructor order; swapping two of the Function0 actions would
    // still compile but would hand each handler to a different slot. The change mask gets its
    // lowest bit set before going through updateChangedFlags.
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    MediaDetailScreenKt.MediaItemRow(this.item, this.checked, this.enabled, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    return Unit.INSTANCE;
  }
}
