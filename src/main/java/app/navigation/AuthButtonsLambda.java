/*
 * Supplies two composable bodies, chosen by caseIndex, that build navigation callbacks for one
 * NavHostController and pass them, with text, to a screen composable. Index 0 renders AuthButtons
 * with a back callback (NavigateAction 9, which pops the back stack) and a one-argument
 * NavigationAction 7. Any other index renders PracticeScreen with a back callback of
 * NavigateAction 11, also a pop. A callback is rebuilt only when navController is a different
 * instance or its slot is still empty, so recompositions hand the screen the same function
 * objects.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthButtonsLambda implements Function2 {
    public final int caseIndex;
    public final String text;
    public final NavHostController navController;

    public AuthButtonsLambda(String text, NavHostController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the changed argument equal 2 and the composer reports
                // it may skip, the body is skipped and skipToGroupEnd keeps the slot table
                // aligned; for example 6 & 3 = 2 skips, while 7 & 3 = 3 runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each callback has its own remembered slot and replace group, and each is keyed
                    // on the same navController.
                    composer.startReplaceGroup(-1488070882);
                    NavHostController navController = this.navController;
                    boolean navChanged = composer.changedInstance(navController);
                    Object remembered = composer.rememberedValue();
                    // The sentinel is read once here and reused for the second slot's check below,
                    // since both slots compare against the same empty marker.
                    Object empty = Composer.Companion.getEmpty();
                    if (navChanged || remembered == empty) {
                        // Index 9 falls to the default popBackStack path in NavigateAction.
                        remembered = new NavigateAction(navController, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1488068149);
                    boolean navChangedForAction = composer.changedInstance(navController);
                    Object rememberedAction = composer.rememberedValue();
                    if (navChangedForAction || rememberedAction == empty) {
                        // This object is a one-argument function, unlike the no-argument back action above.
                        rememberedAction = new NavigationAction(navController, 7);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    Function1 onAction = (Function1) rememberedAction;
                    composer.endReplaceGroup();
                    pd.ButtonKt.AuthButtons(this.text, onBack, onAction, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This branch opens its own replace group under a different key, so its
                    // remembered back action cannot be mistaken for either of index 0's two slots.
                    composer.startReplaceGroup(-1488049090);
                    NavHostController navController = this.navController;
                    boolean navChanged = composer.changedInstance(navController);
                    Object remembered = composer.rememberedValue();
                    if (navChanged || remembered == Composer.Companion.getEmpty()) {
                        // Index 11 also pops the back stack, so back here behaves like index 9 above.
                        remembered = new NavigateAction(navController, 11);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    app.practice2.PracticeScreenKt.PracticeScreen(this.text, onBack, null, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
