/*
 * Runs one of two search screen actions, picked by the kind number given at construction. Kind 0
 * clears the view model's filters. Any other kind puts the trimmed query at the front of the
 * recent-searches list and stores that list in preferences and in the UI state. Both paths end by
 * clearing focus through the captured FocusManager.
 */
package app.discover.search;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecentSearchSaver implements Function0 {
    /**
     * 0 selects clearing the filters; every other value selects saving the query.
     */
    public final int $r8$classId;
    public final FocusManager dispatcher;
    public final SearchViewModel viewModel;

    public RecentSearchSaver(SearchViewModel searchViewModel, FocusManager eventDispatcher, int i) {
        this.$r8$classId = i;
        this.viewModel = searchViewModel;
        this.dispatcher = eventDispatcher;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                SearchViewModel searchViewModel = this.viewModel;
                searchViewModel.clearFilters();
                this.dispatcher.clearFocus(false);
                return Unit.INSTANCE;
            default:
                SearchViewModel searchViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow2 = searchViewModel2.getUiState();
                String string = StringsKt.trim(((SearchUiState) mutableStateFlow2.getValue()).getRequest().getQuery()).toString();
                // A query of only spaces trims to length 0, so nothing is saved, but focus is
                // still cleared below.
                if (string.length() != 0) {
                    List latest = CollectionsKt.listOf(string);
                    Iterable recentSearches = ((SearchUiState) mutableStateFlow2.getValue()).getRecentSearches();
                    // Drop earlier entries matching the new query, ignoring case
                    ArrayList others = new ArrayList<>();
                    for (Object recent : recentSearches) {
                        if (!StringsKt.equals((String) recent, string, true)) {
                            others.add(recent);
                        }
                    }
                    // Puts the new query first and keeps at most five: query "Jazz" with recent
                    // [rock, pop, funk, soul, blues] gives [Jazz, rock, pop, funk, soul], and an
                    // older "jazz" would have been filtered out above rather than duplicated.
                    List recentList = CollectionsKt.take(CollectionsKt.plus(latest, others), 5);
                    // The limit -1 joins every entry, with the U+001F control character between
                    // them.
                    String joined = CollectionsKt.joinToString(recentList, "\u001f", "", "", -1, "...", null);
                    // apply() writes the preference asynchronously, so the state update below does
                    // not wait for the disk write.
                    searchViewModel2.getPreferences().edit().putString("search.recent", joined).apply();
                    Object value;
                    SearchUiState newState;
                    // Compare-and-set loop: if the state changes between the read and the set, it
                    // rereads and rebuilds. Other fields updated in the meantime are kept, and
                    // only the recent list is replaced.
                    do {
                        value = mutableStateFlow2.getValue();
                        SearchUiState old = (SearchUiState) value;
                        newState = old.copy(old.getFacet(), old.getRequest(), old.getResults(), old.getTotalElements(), old.getHasMore(), old.isLoadingMore(), old.getCategories(), old.getTags(), recentList);
                    } while (!mutableStateFlow2.compareAndSet(value, newState));
                }
                this.dispatcher.clearFocus(false);
                return Unit.INSTANCE;
        }
    }
}
