package app.mediadetail;

import ce.Function0;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import pd.MediaDetailScreenKt;

import t1.q_2;

/**
 * Re-invokes LabeledIconButton with the captured arguments. Changed is ORed with 1 before s_2.E,
 * so its low bit is always set.
 */
public final class ScoreBarContent implements Function2 {
  public final g2.f_2 icon;
  public final String label;
  public final Function0 onClick;
  public final q_2 modifier;
  public final boolean enabled;
  public final float fraction;
  public final int changed;
  public final int defaults;

  public ScoreBarContent(g2.f_2 icon, String label, Function0 onClick, q_2 modifier, boolean enabled, float fraction, int changed, int defaults) {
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
    j0_2 composer = (j0_2) obj;
    ((Number) obj2).intValue();
    MediaDetailScreenKt.LabeledIconButton(this.icon, this.label, this.onClick, this.modifier, this.enabled, this.fraction, composer, s_2.E(this.changed | 1), this.defaults);
    return Unit.a;
  }
}
