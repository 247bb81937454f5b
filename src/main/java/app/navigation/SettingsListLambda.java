/*
 * Shows or hides an AppScaffold bar for the held NavHostController and route, using vertical slide
 * animations. The two offset functions capture nothing, so each is remembered once in its own
 * unkeyed replace group and reused for the life of the composition, while the spring specs and
 * transitions are rebuilt on each pass. The constructor always sets caseIndex to 0, so objects
 * built here never take the default branch.
 */
package app.navigation;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Index 0 draws the animated bottom bar. The other index (material3's time-picker clock face) and
 * its constructor are kept in SettingsListLambdaCopies.java, out of the build.
 */
public final class SettingsListLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final boolean value;

    public SettingsListLambda(boolean value, NavHostController navController, String text) {
        this.caseIndex = 0;
        this.value = value;
        this.first = navController;
        this.second = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                // As in the other composable bodies here, a changed value whose low two bits are
                // 2, together with a composer that may skip, jumps to the group end; for example 2
                // skips, while 3 runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-2035364470);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // No input is checked, so only the empty sentinel triggers creation, and the
                    // same lambda survives every recomposition.
                    if (remembered == empty) {
                        // The bar slides in from its full height below.
                        remembered = (Function1<Integer, Integer>) height -> height;
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 enterLambda = (Function1) remembered;
                    composer.endReplaceGroup();
                    // spring(1f, 400f) has damping ratio 1, so the slide settles without bouncing,
                    // at stiffness 400.
                    EnterTransition enter = EnterExitTransitionKt.slideInVertically(AnimationSpecKt.spring(1f, 400f, null), enterLambda);
                    composer.startReplaceGroup(-2035362230);
                    Object rememberedExit = composer.rememberedValue();
                    if (rememberedExit == empty) {
                        // Exit uses the same full-height offset, so the bar slides back down past
                        // its bottom edge.
                        rememberedExit = (Function1<Integer, Integer>) height -> height;
                        composer.updateRememberedValue(rememberedExit);
                    }
                    Function1 exitLambda = (Function1) rememberedExit;
                    composer.endReplaceGroup();
                    ExitTransition exit = EnterExitTransitionKt.slideOutVertically(AnimationSpecKt.spring(1f, 400f, null), exitLambda);
                    // The content lambda is recreated on every pass with the current controller
                    // and route: the bottom bar.
                    NavHostController navController = (NavHostController) this.first;
                    String route = (String) this.second;
                    // With tracked set to true, the composer keeps one ComposableLambda under this
                    // key and swaps in the new block each pass instead of creating a fresh
                    // instance.
                    ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -264889213, true, (Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (scope, c, changed) -> {
                        AppNavigationKtKt.AppScaffold(navController, route, c, 0);
                        return Unit.INSTANCE;
                    });
                    // value is the first argument and decides whether the bar shows.
                    AnimatedVisibilityKt.AnimatedVisibility(this.value, null, enter, exit, null, (Function3) content, composer, 200064, 18);
                }
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
