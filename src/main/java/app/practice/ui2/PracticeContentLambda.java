package app.practice.ui2;

import app.practice2.PracticeScreens;
import app.sidebar.Sidebar2;
import app.ui.UiEventLambda;

public final class PracticeContentLambda implements ce.e_2 {
    public final WordSelection selection;
    public final PracticeViewModel viewModel;
    public final PracticeUiState uiState;
    public final ce.a_2 onClose;
    public final d1.d1_2 primaryState;
    public final d1.d1_2 secondaryState;

    public PracticeContentLambda(WordSelection wordSelection, PracticeViewModel practiceViewModel, PracticeUiState practiceUiState, ce.a_2 function0, d1.d1_2 mutableState, d1.d1_2 mutableState2) {
        this.selection = wordSelection;
        this.viewModel = practiceViewModel;
        this.uiState = practiceUiState;
        this.onClose = function0;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d1.j0_2 composer = (d1.j0_2) obj;
        int intValue = ((Number) obj2).intValue();
        // The sheet is skipped only when the low two bits equal 2 and composer.A() is true. For
        // example, flags 6 (binary 110) may skip, while 7 never does.
        if ((intValue & 3) == 2 && composer.A()) {
            composer.R();
        } else {
            PracticeViewModel practiceViewModel = this.viewModel;
            String str = practiceViewModel.label;
            WordSelection wordSelection = this.selection;
            // Word clips count as available unless the media says it has none
            boolean z2 = wordSelection.wordTiming != null && !(this.uiState.media != null ? !this.uiState.media.getHasWordClips() : false);
            // Each W/p(false) pair caches one callback. It is rebuilt only when a checked key
            // reports a change or the slot is still empty, so the sheet otherwise receives the
            // same objects across recompositions.
            composer.W(1044416430);
            boolean f = composer.f(wordSelection);
            Object timingCallback = composer.L();
            d1.f_2 empty = d1.m_2.a;
            if (f || timingCallback == empty) {
                timingCallback = new Sidebar2(wordSelection, this.primaryState, 23);
                composer.h0(timingCallback);
            }
            ce.a_2 timingAction = (ce.a_2) timingCallback;
            composer.p(false);
            composer.W(1044418386);
            // Keyed on both the view model and the selection; a change reported for either
            // rebuilds this callback.
            boolean h = composer.h(practiceViewModel) | composer.f(wordSelection);
            Object practiceCallback = composer.L();
            if (h || practiceCallback == empty) {
                // Two WordPracticeCallback constructors are used in this lambda, and argument
                // order alone selects which one runs. Keep this order distinct from the selection
                // callback below.
                practiceCallback = new WordPracticeCallback(practiceViewModel, wordSelection);
                composer.h0(practiceCallback);
            }
            ce.a_2 practiceAction = (ce.a_2) practiceCallback;
            composer.p(false);
            composer.W(1044420550);
            boolean f2 = composer.f(wordSelection);
            Object closeCallback = composer.L();
            if (f2 || closeCallback == empty) {
                closeCallback = new UiEventLambda(wordSelection, this.onClose, this.secondaryState, 18);
                composer.h0(closeCallback);
            }
            ce.a_2 closeAction = (ce.a_2) closeCallback;
            composer.p(false);
            composer.W(1044426215);
            boolean f3 = composer.f(wordSelection) | composer.h(practiceViewModel);
            Object selectionCallback = composer.L();
            if (f3 || selectionCallback == empty) {
                selectionCallback = new WordPracticeCallback(wordSelection, practiceViewModel);
                composer.h0(selectionCallback);
            }
            ce.a_2 selectionAction = (ce.a_2) selectionCallback;
            composer.p(false);
            PracticeScreens.WordPracticeSheet(wordSelection, str, z2, timingAction, practiceAction, closeAction, selectionAction, this.onClose, null, composer, 12582912);
        }
        return od.p_2.a;
    }
}
