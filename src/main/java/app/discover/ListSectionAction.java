/*
 * Renders a list with a one-argument callback as a two-argument composable function: kind 0 shows
 * a category grid with the default Modifier, and any other kind shows a segment list.
 */
package app.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.ui.compose2.CategoryGridKt;

import app.learning.PracticeHistoryKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class ListSectionAction implements Function2 {
  public final int kind;
  public final Function1 callback;
  public final List items;

  public ListSectionAction(List items, Function1 callback, int index, int kind) {
    this.kind = kind;
    this.items = items;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) arg1;
        // Flags come from the constant 1 through updateChangedFlags; the trailing 0 is a separate
        // int argument to CategoryGrid.
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 1).intValue());
        CategoryGridKt.CategoryGrid(this.items, callback, Modifier.Companion, composer, fixed, 0);
        break;
      }
      default: {
        Composer composer = (Composer) arg1;
        // This branch derives its flags from 49 instead of 1, so the two callees get different
        // changed flags for the same list and callback.
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 49).intValue());
        PracticeHistoryKt.SegmentList(this.items, callback, composer, fixed);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
