/*
 * Captures a text and a one-argument callback for one of three ComposeHelpersKt sections, chosen
 * by mode when invoke runs with a Composer; it returns Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui3.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringCallbackLambda implements Function2 {
    public final int mode;
    public final String text;
    public final Function1 callback;

    public StringCallbackLambda(String text, Function1 callback, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mode 0 draws CurrentLevelSection and mode 1 draws LearningLanguageSection. The default
        // is listed first but is matched only when no case label fits, and it draws
        // NativeLanguageSection for every other mode.
        switch (mode) {
            default: {
                // All three branches pass 1 to updateChangedFlags, so the text and callback reach
                // each section the same way.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.NativeLanguageSection(text, callback, composerImpl, flags);
                break;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.LearningLanguageSection(text, callback, composerImpl, flags);
                break;
            }
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.CurrentLevelSection(text, callback, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
