package app.mediadetail;

import ce.Function0;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import pd.MediaDetailScreenKt;

/**
 * Kind 0 forwards to PrimaryButton and any other kind to SecondaryButton. Both pass changed with
 * its low bit set.
 */
public final class DelegatingContent implements Function2 {
  public final int kind;
  public final Function0 onClick;
  public final int changed;

  public DelegatingContent(Function0 onClick, int changed, int kind) {
    this.kind = kind;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        j0_2 composer = (j0_2) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.PrimaryButton(this.onClick, composer, s_2.E(this.changed | 1));
        return Unit.a;

      default:
        j0_2 composer2 = (j0_2) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.SecondaryButton(this.onClick, composer2, s_2.E(this.changed | 1));
        return Unit.a;

    }
  }
}
