/*
 * Draws one of two buttons as a Compose content function: invoke casts its first argument to the
 * Composer and calls PrimaryButton or SecondaryButton from MediaDetailScreenKt with the stored
 * click handler and change mask. Which of the two is drawn is fixed by kind at construction.
 */
package app.mediadetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pd.MediaDetailScreenKt;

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
    // Only 0 picks PrimaryButton; any other value, negative ones included, falls through to
    // SecondaryButton.
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.PrimaryButton(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;

      default:
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.SecondaryButton(this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;

    }
  }
}
