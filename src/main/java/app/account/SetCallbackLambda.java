/*
 * Captures a set and a one-argument callback so a topics composable can be drawn later; invoke
 * casts its first argument to the Composer, routes both captured values by mode and returns Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import accountprefs.PreferencesPartsKt;
import app.ui3.ComposeHelpersKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 shows TopicsSection. Any other mode passes the same items and callback to TopicsPicker.
 */
public final class SetCallbackLambda implements Function2 {
    public final int mode;
    /**
     * Passed on as the same reference to whichever composable runs; this class never reads its
     * elements.
     */
    public final Set items;
    public final Function1 callback;

    public SetCallbackLambda(Set items, Function1 callback, int changed, int mode) {
        this.mode = mode;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        switch (mode) {
            case 0: {
                // Both branches pass 1 to updateChangedFlags, so only the target composable
                // differs between modes.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.TopicsSection(items, callback, composerImpl, flags);
                break;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                PreferencesPartsKt.TopicsPicker(items, callback, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
