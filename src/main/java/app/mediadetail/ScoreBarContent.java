/*
 * Replays a LabeledIconButton call as a Compose content function, holding its icon, label, click
 * handler, modifier, enabled state and fraction from construction.
 */
package app.mediadetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pd.MediaDetailScreenKt;

import androidx.compose.ui.Modifier;

public final class ScoreBarContent implements Function2 {
  public final androidx.compose.ui.graphics.vector.ImageVector icon;
  public final String label;
  public final Function0 onClick;
  public final Modifier modifier;
  public final boolean enabled;
  public final float fraction;
  public final int changed;
  public final int defaults;

  public ScoreBarContent(androidx.compose.ui.graphics.vector.ImageVector icon, String label, Function0 onClick, Modifier modifier, boolean enabled, float fraction, int changed, int defaults) {
    this.icon = icon;
    this.label = label;
    this.onClick = onClick;
    this.modifier = modifier;
    this.enabled = enabled;
    this.fraction = fraction;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // Only changed gets its lowest bit set and goes through updateChangedFlags; defaults is passed
    // as the final argument unchanged, so whatever bits it holds reach LabeledIconButton exactly
    // as given. The Composer comes from the first argument of invoke.
    MediaDetailScreenKt.LabeledIconButton(this.icon, this.label, this.onClick, this.modifier, this.enabled, this.fraction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
    return Unit.INSTANCE;
  }
}
