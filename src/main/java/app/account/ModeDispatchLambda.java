/*
 * Wraps a single no-argument action as a two-argument composable body and lets the stored mode
 * choose which composable receives it. invoke casts its first argument to the Composer, then calls
 * the chosen composable with the action and a flag value from updateChangedFlags. It returns Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.learning.RequestUiKt;
import app.practice.ui2.DictionaryViewsKt;
import app.practice.ui2.WordPracticeComposablesKt;
import app.practice2.ReportDialogKt;
import app.practice2.SearchScreenKt;
import app.learning.OnDeviceComposables;
import app.ui.compose.SyroVioComposablesKt;
import app.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeDispatchLambda implements Function2 {
    public final int mode;
    public final Function0 action;

    public ModeDispatchLambda(Function0 action, int changed, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mapping: 0 ActionButton, 1 ScheduledDeletionContent, 2 MineUploadSection, 3
        // showReportSuccess, 4 PracticeWordButton, 5 CloseButtonRow, 6 RequestReceivedCard. Java
        // matches case labels regardless of where they sit, so case 2 below the default still
        // catches mode 2.
        switch (mode) {
            case 0: {
                // Modes 0 and 2 pass 7 to updateChangedFlags, and every other branch passes 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                // The second argument is passed as null, leaving ActionButton's second parameter
                // empty.
                OnDeviceComposables.ActionButton(action, null, composerImpl, flags);
                break;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AppHelpers.ScheduledDeletionContent(action, composerImpl, flags);
                break;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ReportDialogKt.showReportSuccess(action, composerImpl, flags);
                break;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                DictionaryViewsKt.PracticeWordButton(action, composerImpl, flags);
                break;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                WordPracticeComposablesKt.CloseButtonRow(action, composerImpl, flags);
                break;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                RequestUiKt.RequestReceivedCard(action, composerImpl, flags);
                break;
            }
            // Mode 7 and above, and any negative mode, end up here and draw SearchHeader, so an
            // unlisted mode still renders this composable.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.SearchHeader(action, composerImpl, flags);
                break;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                SyroVioComposablesKt.MineUploadSection(action, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
