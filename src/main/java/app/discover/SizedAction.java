/*
 * Renders a sized element as a two-argument composable function from a spacing value, a modifier
 * and an index: kind 0 draws a section divider and any other kind draws a badge.
 */
package app.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose2.ComposeHelpers;

import androidx.compose.ui.Modifier;

import app.report.ReportComposablesKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SizedAction implements Function2 {
  public final int kind;
  public final int index;
  public final Modifier modifier;
  public final float spacing;

  public SizedAction(float spacing, Modifier modifier, int density, int index, int kind) {
    this.kind = kind;
    this.spacing = spacing;
    this.modifier = modifier;
    this.index = index;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    // The first invoke argument must be a Composer and the second is never read; kind is fixed at
    // construction, so one instance always renders the same composable.
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) arg1;
        // Both branches pass updateChangedFlags(7). The argument order spacing, modifier, composer,
        // flags, index matches both callees.
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 7).intValue());
        ComposeHelpers.SectionDivider(this.spacing, modifier, composer, fixed, index);
        break;
      }
      default: {
        Composer composer = (Composer) arg1;
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 7).intValue());
        ReportComposablesKt.Badge(this.spacing, modifier, composer, fixed, index);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
