package app.discover;

import composeruntime.Composer;
import composeruntime.ComposeNodes;

import app.ui.compose2.ComposeHelpers;

import app.learning.PracticeHistoryKt;

import functions.Function1;
import functions.Function2;

import units.Unit;

import java.util.List;

/**
 * Kind 0 renders a category grid and other kinds render a segment list, both from the same items
 * and callback.
 */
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
        int fixed = ComposeNodes.updateChangedFlags(((Integer) 1).intValue());
        ComposeHelpers.CategoryGrid(this.items, callback, composer, fixed);
        break;
      }
      default: {
        Composer composer = (Composer) arg1;
        // This branch passes 49 rather than 1, so the two composables get different changed bits.
        int fixed = ComposeNodes.updateChangedFlags(((Integer) 49).intValue());
        PracticeHistoryKt.SegmentList(this.items, callback, composer, fixed);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
