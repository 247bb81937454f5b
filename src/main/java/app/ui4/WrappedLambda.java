/*
 * Keeps the arguments of one composable call and replays it when invoked with a Composer and an
 * Integer. Each constructor fixes kind and maps its parameters onto the four Object slots and
 * flag. invoke copies the slots to locals, casts them for that kind and calls
 * MarketingConsentSection or LanguagePicker with a constant changed mask. The changed value every
 * constructor receives is never stored, so a replay does not depend on it.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

import app.consent.MarketingConsentSectionKt;
import app.learning.LearningViewModel;
import app.ui3.ComposeHelpersKt;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.foundation.interaction.InteractionSource;

public final class WrappedLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Holds the Modifier for kinds 0 and 1 and the Shape for kind 2.
     */
    public final Object third;
    /**
     * Holds the second callback for kind 0, the view model for kind 1 and the colors for kind 2.
     */
    public final Object fourth;

    public WrappedLambda(String first, Function1 second, boolean flag, Modifier third, LearningViewModel fourth,
            int changed) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    AuthFormState formState = (AuthFormState) first;
                    Function1 onFirstChange = (Function1) second;
                    Function1 onSecondChange = (Function1) fourth;
                    Modifier modifier = (Modifier) third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // The mask is a fixed constant, not derived from the constructor's changed
                    // argument, so every replay passes the same flags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(27649);
                    MarketingConsentSectionKt.MarketingConsentSection(formState, onFirstChange, onSecondChange, flag, modifier, composer,
                            changed);
                    return unit;
                }
            case 1:
                {
                    String value = (String) first;
                    Function1 onValueChange = (Function1) second;
                    Modifier modifier = (Modifier) third;
                    LearningViewModel viewModel = (LearningViewModel) fourth;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                    // The trailing 0 is another fixed argument to LanguagePicker, passed alongside
                    // the constant mask of 385.
                    ComposeHelpersKt.LanguagePicker(value, onValueChange, flag, modifier, viewModel, composer, changed, 0);
                    return unit;
                }
            // Kind 2 (a TextFieldDefaults container, library code) is in WrappedLambdaCopies.java.
            default:
                return unit;
        }
    }

    /**
     * Parameters come in as form state, two callbacks, flag and modifier; the second callback
     * lands in fourth and the modifier in third, matching the casts in case 0.
     */
    public WrappedLambda(AuthFormState first, Function1 second, Function1 fourth, boolean flag, Modifier third,
            int changed) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flag = flag;
        this.third = third;
    }

    public WrappedLambda(TextFieldDefaults first, boolean flag, InteractionSource second, TextFieldColors fourth, Shape third, int changed) {
        kind = 2;
        TextFieldDefaults instance = TextFieldDefaults.INSTANCE;
        TextFieldDefaults instanceCopy = TextFieldDefaults.INSTANCE;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }
}
