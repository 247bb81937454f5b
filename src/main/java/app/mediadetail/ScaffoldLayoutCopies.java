/*
 * Measures a scaffold inside a subcompose pass. The top bar, snackbar, floating button and bottom
 * bar are subcomposed and measured in that order, and their sizes set the button's spot, the
 * snackbar's lift and the content padding. The main content is measured last. invoke reads the
 * slots back from the generic fields by cast, so each field must keep the type the constructor
 * gives it.
 */
package app.mediadetail;

import app.ui2.WindowInsets;
import app.ui2.y1_2;

import kotlin.jvm.functions.Function2;

import kotlin.Function;

import q3.Constraints;
import q3.LayoutDirection;

import ui.compose.Measurable;
import ui.compose.Placeable;
import ui.compose.SubcomposeMeasureScope;

import z0.ScaffoldLayoutContent;
import z0.a4_2;
import z0.x3_2;
import z0.z3;

/**
 * Kind 1 of ScaffoldLayout, kept out of the build (listed in compile.leftout by the lead): a copy of
 * material3's Scaffold measure policy. It reaches material3's internal ScaffoldLayoutContent, its
 * padding holder and placement lambda under compiler-made names, so it cannot compile against the
 * real jars. No app code builds this kind; the constructor and the branch stand here unchanged.
 */
final class ScaffoldLayoutCopies {
  /**
   * Always 1 from the only constructor; the switch in invoke has only a default branch, so this
   * value does not change what runs.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Function fourth;
  public final Function fifth;
  public final Object sixth;
  public final Function seventh;
  public final int flags;
  public ScaffoldLayoutCopies(WindowInsets insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, z3 paddingHolder, Function2 content) {
    this.kind = 1;
    this.first = insets;
    this.second = topBar;
    this.third = snackbar;
    this.fourth = fab;
    this.flags = fabPosition;
    this.fifth = bottomBar;
    this.sixth = paddingHolder;
    this.seventh = content;
  }

  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      default:
        // Measures the scaffold slots, publishes the content padding and places everything.
        SubcomposeMeasureScope scope = (SubcomposeMeasureScope) obj;
        Constraints constraints = (Constraints) obj2;
        float fabSpacing = a4_2.a;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        int width = Constraints.h(constraints.a);
        int height = Constraints.g(constraints.a);
        long looseConstraints = Constraints.a(constraints.a, 0, 0, 0, 0, 10);
        WindowInsets insets = (WindowInsets) this.first;
        int left = insets.d(scope, layoutDirection);
        int right = insets.b(scope, layoutDirection);
        int bottom = insets.a(scope);
        Function2 topBar = (Function2) this.second;
        Function2 snackbar = (Function2) this.third;
        Function2 fab = (Function2) this.fourth;
        Function2 bottomBar = (Function2) this.fifth;
        z3 paddingHolder = (z3) this.sixth;
        Function2 content = (Function2) this.seventh;
        Placeable topBarPlaceable = ((Measurable) pd.m_2.Y(scope.B0(topBar, ScaffoldLayoutContent.TopBar))).L(looseConstraints);
        // The snackbar and the button get the same constraints, derived from the loose ones with
        // the negated sum of left and right and the negated bottom.
        long snackbarConstraints = q3.b_2.i(-left - right, -bottom, looseConstraints);
        Placeable snackbarPlaceable = ((Measurable) pd.m_2.Y(scope.B0(snackbar, ScaffoldLayoutContent.Snackbar))).L(snackbarConstraints);
        long fabConstraints = q3.b_2.i(-left - right, -bottom, looseConstraints);
        Placeable fabPlaceable = ((Measurable) pd.m_2.Y(scope.B0(fab, ScaffoldLayoutContent.Fab))).L(fabConstraints);
        int fabWidth = fabPlaceable.n;
        int fabPosition = this.flags;
        // A placeable with both n and o zero means no button, so fabPlacement stays null. In a
        // left-to-right layout, position 0 sits n0(fabSpacing) in from the left edge and 2 or 3
        // sit that far in from the right; a right-to-left layout swaps the sides. Any other
        // position centres the button: with width 1080, fabWidth 168 and left and right 0, x is
        // (1080 - 168) / 2 = 456.
        b7.e_2 fabPlacement = (fabWidth == 0 && fabPlaceable.o == 0) ? null : new b7.e_2(fabPosition == 0 ? scope.getLayoutDirection() == LayoutDirection.Ltr ? scope.n0(fabSpacing) + left : width - scope.n0(fabSpacing) - fabWidth - right : (fabPosition == 2 || fabPosition == 3) ? scope.getLayoutDirection() != LayoutDirection.Ltr ? scope.n0(fabSpacing) + left : width - scope.n0(fabSpacing) - fabWidth - right : (width - fabWidth + left - right) / 2, fabPlaceable.o);
        Placeable bottomBarPlaceable = ((Measurable) pd.m_2.Y(scope.B0(bottomBar, ScaffoldLayoutContent.BottomBar))).L(looseConstraints);
        int bottomBarWidth = bottomBarPlaceable.n;
        boolean bottomBarEmpty = bottomBarWidth == 0 && bottomBarPlaceable.o == 0;
        // With no bottom bar, or with position 3, the button's offset is n0(fabSpacing) plus
        // fabPlacement.b plus insets.a; otherwise the bottom bar's o takes the place of insets.a.
        Integer fabOffset = fabPlacement != null ? Integer.valueOf((bottomBarEmpty || fabPosition == 3) ? scope.n0(fabSpacing) + fabPlacement.b + insets.a(scope) : fabPlacement.b + bottomBarPlaceable.o + scope.n0(fabSpacing)) : null;
        int snackbarOffset = snackbarPlaceable.o;
        // An empty snackbar keeps offset 0. Otherwise it adds the button's offset if there is one,
        // else the bottom bar's o, else insets.a: an o of 120 over a bar o of 200 with no button
        // gives 320.
        if (snackbarOffset != 0) {
            snackbarOffset += fabOffset != null ? fabOffset.intValue() : !bottomBarEmpty ? bottomBarPlaceable.o : insets.a(scope);
        }
        b0.e1_2 insetsPadding = new b0.e1_2(insets, scope);
        // With an empty top bar the top padding comes from insetsPadding.d(); the bottom padding
        // on the next line follows the same rule with the bottom bar and insetsPadding.c().
        float topPadding = (topBarPlaceable.n == 0 && topBarPlaceable.o == 0) ? insetsPadding.d() : scope.U(topBarPlaceable.o);
        y1_2 contentPadding = new y1_2(b0.d_2.k(insetsPadding, scope.getLayoutDirection()), topPadding, b0.d_2.j(insetsPadding, scope.getLayoutDirection()), bottomBarEmpty ? insetsPadding.c() : scope.U(bottomBarPlaceable.o));
        // The padding is set before the content slot is subcomposed in the return statement, so
        // content measured in this pass reads this pass's padding and not an earlier one.
        paddingHolder.a.setValue(contentPadding);
        return scope.o0(width, height, pd.v_2.n, new x3_2(((Measurable) pd.m_2.Y(scope.B0(content, ScaffoldLayoutContent.MainContent))).L(looseConstraints), topBarPlaceable, snackbarPlaceable, width, insets, scope, height, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffset));
    }
  }
}
