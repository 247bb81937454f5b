/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer. The constructor used decides kind, and invoke switches on it to cast the shared first
 * and second slots back to their real types, while flag, onClick and the change mask are passed
 * through as they are.
 */
package app.mediadetail;

import app.practice.ui2.PracticeComponentsKt;
import app.practice.ui2.PracticeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.dalvario.syrovio.data.model.WordScore;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pd.MediaDetailScreenKt;

import androidx.compose.ui.Modifier;

/**
 * Kind 0 calls ToggleActionRow, 1 calls IconButton, and any higher kind calls WordScoreCell.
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
   * Kind 0: first holds the second action and second holds the Modifier, so ToggleActionRow
   * receives flag, onClick, that action and the modifier in that order.
   */
  public MultiContent(int changed, Function0 onClick, Function0 secondAction, Modifier modifier, boolean flag) {
    this.kind = 0;
    this.flag = flag;
    this.onClick = onClick;
    this.first = secondAction;
    this.second = modifier;
    this.changed = changed;
  }

  /**
   * Kind 1: the icon goes in first and the label in second, for IconButton from PracticeScreenKt.
   */
  public MultiContent(androidx.compose.ui.graphics.vector.ImageVector icon, String label, boolean flag, Function0 onClick, int changed) {
    this.kind = 1;
    this.first = icon;
    this.second = label;
    this.flag = flag;
    this.onClick = onClick;
    this.changed = changed;
  }

  /**
   * Kind 2: the WordScore goes in first and the label in second, for WordScoreCell from
   * PracticeComponentsKt.
   */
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
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Each branch ORs 1 into changed before passing it through updateChangedFlags, the same
        // way the other content wrappers in this package do.
        MediaDetailScreenKt.ToggleActionRow(this.flag, this.onClick, (Function0) this.first, (Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;

      case 1:
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        PracticeScreenKt.IconButton((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.second, this.flag, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;

      default:
        Composer composer3 = (Composer) obj;
        ((Number) obj2).intValue();
        PracticeComponentsKt.WordScoreCell((WordScore) this.first, this.flag, (String) this.second, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;

    }
  }
}
