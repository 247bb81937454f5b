/*
 * Composes the practice sheet for one selected word. It reads the language tag, works out whether
 * word timing can be used, builds four callbacks and passes them with the selection to
 * WordPracticeContent. Each callback is cached through rememberedValue and rebuilt only when its
 * inputs change or nothing is stored yet, so recomposition keeps the same callback instances.
 * primaryState is captured only by the Sidebar2 callback, and secondaryState only by the
 * UiEventLambda callback.
 */
package app.practice.ui2;

import app.practice2.PracticeScreens;
import app.sidebar.Sidebar2;
import app.ui.UiEventLambda;

public final class PracticeContentLambda implements kotlin.jvm.functions.Function2 {
    public final WordSelection selection;
    public final PracticeViewModel viewModel;
    public final PracticeUiState uiState;
    public final kotlin.jvm.functions.Function0 onClose;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;

    public PracticeContentLambda(WordSelection wordSelection, PracticeViewModel practiceViewModel, PracticeUiState practiceUiState, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.selection = wordSelection;
        this.viewModel = practiceViewModel;
        this.uiState = practiceUiState;
        this.onClose = function0;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The sheet is skipped only when the low two bits equal 2 and composer.getSkipping() is true. For
        // example, flags 6 (binary 110) may skip, while 7 never does.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PracticeViewModel practiceViewModel = this.viewModel;
            String str = practiceViewModel.getLanguageTag();
            WordSelection wordSelection = this.selection;
            // Word clips count as available unless the media says it has none
            boolean z2 = wordSelection.getWordTiming() != null && !(this.uiState.getMedia() != null ? !this.uiState.getMedia().getHasWordClips() : false);
            // The remembered slots are read in the same order on every composition. Each group key
            // must stay fixed, and reordering or removing a group would shift which cached value
            // each call reads.
            composer.startReplaceGroup(1044416430);
            boolean f = composer.changed(wordSelection);
            Object timingCallback = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The callback is rebuilt when the selection has changed, or on first composition
            // while the slot still holds the empty marker.
            if (f || timingCallback == empty) {
                timingCallback = new Sidebar2(wordSelection, this.primaryState, 23);
                composer.updateRememberedValue(timingCallback);
            }
            kotlin.jvm.functions.Function0 timingAction = (kotlin.jvm.functions.Function0) timingCallback;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1044418386);
            // A bitwise OR is used instead of || so that both change checks run and record their
            // values in the slot table, even when the first one is already true.
            boolean h = composer.changedInstance(practiceViewModel) | composer.changed(wordSelection);
            Object practiceCallback = composer.rememberedValue();
            if (h || practiceCallback == empty) {
                // WordPracticeCallback is called here with the view model first and in the fourth
                // group with the selection first, which selects different constructors. Swapping
                // the argument order changes which one runs.
                practiceCallback = new WordPracticeCallback(practiceViewModel, wordSelection);
                composer.updateRememberedValue(practiceCallback);
            }
            kotlin.jvm.functions.Function0 practiceAction = (kotlin.jvm.functions.Function0) practiceCallback;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1044420550);
            boolean f2 = composer.changed(wordSelection);
            Object closeCallback = composer.rememberedValue();
            if (f2 || closeCallback == empty) {
                closeCallback = new UiEventLambda(wordSelection, this.onClose, this.secondaryState, 18);
                composer.updateRememberedValue(closeCallback);
            }
            kotlin.jvm.functions.Function0 closeAction = (kotlin.jvm.functions.Function0) closeCallback;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1044426215);
            boolean f3 = composer.changed(wordSelection) | composer.changedInstance(practiceViewModel);
            Object selectionCallback = composer.rememberedValue();
            if (f3 || selectionCallback == empty) {
                selectionCallback = new WordPracticeCallback(wordSelection, practiceViewModel);
                composer.updateRememberedValue(selectionCallback);
            }
            kotlin.jvm.functions.Function0 selectionAction = (kotlin.jvm.functions.Function0) selectionCallback;
            composer.endReplaceGroup();
            // onClose reaches the sheet twice: inside the cached UiEventLambda callback and as a
            // direct argument.
            PracticeScreens.WordPracticeContent(wordSelection, str, z2, timingAction, practiceAction, closeAction, selectionAction, this.onClose, null, composer, 12582912);
        }
        return kotlin.Unit.INSTANCE;
    }
}
