/*
 * Pairs a title text with a nested composable body and, when invoke runs with a Composer, draws
 * one of four labelled containers around it, chosen by mode; it returns Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.account.ui.MediaUtils;
import app.report.ReportComposablesKt;
import app.ui3.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import paywall.BillingManageKt;

public final class StringContentLambda implements Function2 {
    public final int mode;
    public final String text;
    /**
     * Stored as a ComposableLambdaImpl but cast to Function2 at each call; the cast relies on
     * ComposableLambdaImpl implementing Function2.
     */
    public final ComposableLambdaImpl content;

    public StringContentLambda(String text, ComposableLambdaImpl content, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mode 0 uses LabelSection, mode 1 uses SectionWithTitle and mode 2 uses SectionLabel; the
        // default, matched for 3 and above and for negatives, uses CaptionRow.
        switch (mode) {
            default: {
                // Every branch passes the same constant 49 to updateChangedFlags, so changing the
                // mode changes only the container.
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                ReportComposablesKt.CaptionRow(text, (Function2) content, composerImpl, flags);
                break;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                ComposeHelpersKt.SectionWithTitle(text, (Function2) content, composerImpl, flags);
                break;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                BillingManageKt.SectionLabel(text, (Function2) content, composerImpl, flags);
                break;
            }
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                MediaUtils.LabelSection(text, (Function2) content, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
