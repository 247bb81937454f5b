package app.mediadetail;

import app.toast.ValueHolder;

import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import pd.MediaDetailScreenKt;

/**
 * Both kinds call ToastHost the same way. The changed argument is never stored, and s_2.E always
 * receives 1.
 */
public final class PlaceholderContent implements Function2 {
  public final int kind;
  public final ValueHolder holder;

  public PlaceholderContent(ValueHolder holder, int changed, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        j0_2 composer = (j0_2) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.ToastHost(this.holder, composer, s_2.E(1));
        return Unit.a;

      default:
        j0_2 composer2 = (j0_2) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.ToastHost(this.holder, composer2, s_2.E(1));
        return Unit.a;

    }
  }
}
