/*
 * Captures the title text, two actions and two save flags so an edit top bar can be drawn later;
 * when invoke runs with a Composer, it draws the bar from those values and returns Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose2.HeaderWidgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Forwards every field to HeaderWidgets.EditTopBar. action and onSave are both Function0, so swapping them
 * still compiles.
 */
public final class TextLambda implements Function2 {
  public final String text;

  public final Function0 action;

  public final boolean saveEnabled;

  public final boolean saving;

  public final Function0 onSave;

  /**
   * Stores each value by reference; nothing is computed until invoke.
   */
  public TextLambda(String text, Function0 action, boolean saveEnabled, boolean saving, Function0 onSave, int changed) {
    this.text = text;
    this.action = action;
    this.saveEnabled = saveEnabled;
    this.saving = saving;
    this.onSave = onSave;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer composerImpl = (Composer) composer;
    // A constant 1 goes through updateChangedFlags on each call, so every redraw hands EditTopBar
    // the same flag value.
    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
    HeaderWidgets.INSTANCE.EditTopBar(this.text, this.action, this.saving, this.saveEnabled, this.onSave, composerImpl, flags);
    return Unit.INSTANCE;
  }
}
