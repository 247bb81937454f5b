package app.mediadetail;

import app.practice.ui2.PracticeComponentsKt;
import app.practice.ui2.PracticeScreenKt;

import ce.Function0;
import ce.Function2;

import com.dalvario.syrovio.data.model.WordScore;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import pd.MediaDetailScreenKt;

import t1.q_2;

/**
 * Kind 0 calls ToggleActionRow, 1 calls IconOptionButton, and any higher kind calls WordScoreItem.
 * First and second hold different types per kind, so they must match the casts in invoke.
 */
public final class MultiContent implements Function2 {
  public final int kind;
  public final boolean flag;
  public final Function0 onClick;
  public final Object first;
  public final Object second;
  public final int changed;

  /**
   * In this form, first holds the second action and second holds the modifier.
   */
  public MultiContent(int changed, Function0 onClick, Function0 secondAction, q_2 modifier, boolean flag) {
    this.kind = 0;
    this.flag = flag;
    this.onClick = onClick;
    this.first = secondAction;
    this.second = modifier;
    this.changed = changed;
  }

  public MultiContent(g2.f_2 icon, String label, boolean flag, Function0 onClick, int changed) {
    this.kind = 1;
    this.first = icon;
    this.second = label;
    this.flag = flag;
    this.onClick = onClick;
    this.changed = changed;
  }

  public MultiContent(WordScore wordScore, boolean flag, String label, Function0 onClick, int changed) {
    this.kind = 2;
    this.first = wordScore;
    this.flag = flag;
    this.second = label;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        j0_2 composer = (j0_2) obj;
        ((Number) obj2).intValue();
        MediaDetailScreenKt.ToggleActionRow(this.flag, this.onClick, (Function0) this.first, (q_2) this.second, composer, s_2.E(this.changed | 1));
        return Unit.a;

      case 1:
        j0_2 composer2 = (j0_2) obj;
        ((Number) obj2).intValue();
        PracticeScreenKt.IconOptionButton((g2.f_2) this.first, (String) this.second, this.flag, this.onClick, composer2, s_2.E(this.changed | 1));
        return Unit.a;

      default:
        j0_2 composer3 = (j0_2) obj;
        ((Number) obj2).intValue();
        PracticeComponentsKt.WordScoreItem((WordScore) this.first, this.flag, (String) this.second, this.onClick, composer3, s_2.E(this.changed | 1));
        return Unit.a;

    }
  }
}
