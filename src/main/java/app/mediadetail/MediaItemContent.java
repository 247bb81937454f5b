package app.mediadetail;

import ce.Function0;
import ce.Function2;

import com.dalvario.syrovio.data.model.MediaItem;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import pd.MediaDetailScreenKt;

/**
 * Re-invokes MediaItemRow with the captured arguments. The four actions keep their constructor
 * order, and changed is forwarded with its low bit set.
 */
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
    j0_2 composer = (j0_2) obj;
    ((Number) obj2).intValue();
    MediaDetailScreenKt.MediaItemRow(this.item, this.checked, this.enabled, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, s_2.E(this.changed | 1));
    return Unit.a;
  }
}
