/*
 * Draws ToastHost for a held value as a Compose content function, taking the Composer from the
 * first argument of invoke.
 */
package app.mediadetail;

import app.toast.ValueHolder;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pd.MediaDetailScreenKt;

public final class PlaceholderContent implements Function2 {
  public final int kind;
  public final ValueHolder holder;

  public PlaceholderContent(ValueHolder holder, int changed, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both branches make the same call, so the kind value does not change what is drawn; the
    // change mask is the constant 1 passed through updateChangedFlags in either case.
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.ToastHost(this.holder, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

      default:
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.ToastHost(this.holder, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

    }
  }
}
