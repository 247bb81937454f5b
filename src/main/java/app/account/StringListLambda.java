/*
 * Captures a text and a list so they can be drawn later as a two-argument composable body; invoke
 * casts its first argument to the Composer and gives both values to the composable picked by mode,
 * returning Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose.SettingsSectionKt;
import app.practice.ui2.WordPracticeComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringListLambda implements Function2 {
    public final int mode;
    public final String text;
    /**
     * Passed on as the same reference; this class never reads its elements.
     */
    public final List itemList;

    public StringListLambda(String text, int changed, int mode, List itemList) {
        this.mode = mode;
        this.text = text;
        this.itemList = itemList;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mode 0 draws SettingsSection, and any other value, including negatives, draws
        // ColoredWord; both branches pass 1 to updateChangedFlags.
        switch (mode) {
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                WordPracticeComposablesKt.ColoredWord(text, itemList, composerImpl, flags);
                break;
            }

            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsSectionKt.SettingsSection(text, itemList, composerImpl, flags);
                break;
            }

        }
        return Unit.INSTANCE;
    }
}
