package app.navigation;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Index 0 is the update dialog's confirm button; it casts first, second and third to its own types.
 * The other indices (material3 text-field container internals) and their constructor are kept in
 * ScreenContentLambdaCopies.java, out of the build.
 */
public final class ScreenContentLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean value;

    public ScreenContentLambda(Object first, Object second, Object third, boolean value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Both 2 and 3 are checked from the same changed value that case 1 tests through
                // composer.O.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-661319164);
                    // The non-short-circuit | makes all four checks run on every pass, even after an
                    // earlier one returns true.
                    boolean inputsChanged = composer.changedInstance((LaunchViewModel) this.first) | composer.changedInstance((Context) this.second) | composer.changedInstance((UriHandler) this.third) | composer.changed(this.value);
                    Object remembered = composer.rememberedValue();
                    // A new OpenDownloadAction is built only when an input check returned true or
                    // the slot held Composer.Empty. Otherwise the stored instance is reused.
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new OpenDownloadAction((LaunchViewModel) this.first, this.value, (Context) this.second, (UriHandler) this.third);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // This closes the startReplaceGroup(-661319164) group above, and the two must stay
                    // paired.
                    composer.endReplaceGroup();
                    // The click action and UpgradeButton receive the same value.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 1171155540, true, new UpgradeButton(this.value)), composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
