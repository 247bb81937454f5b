package app.discover.search;

import app.playbilling.SwitchingFunction;
import core.Unit;
import functions.Function0;

/**
 * Applies the captured SearchPlatform to the request through SwitchingFunction kind 13, then
 * reruns the search. Every kind does the same.
 */
public final class ViewModelEventSender implements Function0 {
    public final int $r8$classId;
    public final SearchPlatform event;
    public final SearchViewModel viewModel;

    public ViewModelEventSender(SearchViewModel searchViewModel, SearchPlatform searchPlatform, int i) {
        this.$r8$classId = i;
        this.viewModel = searchViewModel;
        this.event = searchPlatform;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                SearchViewModel searchViewModel = this.viewModel;
                SwitchingFunction switchingFunction = new SwitchingFunction(13, this.event);
                // The request must be updated before runSearch, so that the search sees the new
                // platform.
                searchViewModel.updateRequest(switchingFunction);
                searchViewModel.runSearch(null);
                return Unit.INSTANCE;
            default:
                SearchViewModel searchViewModel2 = this.viewModel;
                SwitchingFunction switchingFunction2 = new SwitchingFunction(13, this.event);
                searchViewModel2.updateRequest(switchingFunction2);
                searchViewModel2.runSearch(null);
                return Unit.INSTANCE;
        }
    }
}
