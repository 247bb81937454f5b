/*
 * No-argument callback for a platform filter. Invoking it makes the view model replace its request
 * with one whose platforms set gains or loses the captured platform's values, then starts a
 * search. togglePlatform builds that request transformation, updateRequest applies it, and
 * runSearch(null) is called only after that.
 */
package app.discover.search;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.dalvario.syrovio.data.model.MediaSearchRequest;
import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * Toggles the captured SearchPlatform in the request, then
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
                Function1 switchingFunction = togglePlatform(this.event);
                searchViewModel.updateRequest(switchingFunction);
                searchViewModel.runSearch(null);
                return Unit.INSTANCE;
            default:
                SearchViewModel searchViewModel2 = this.viewModel;
                Function1 switchingFunction2 = togglePlatform(this.event);
                searchViewModel2.updateRequest(switchingFunction2);
                searchViewModel2.runSearch(null);
                return Unit.INSTANCE;
        }
    }

    /** Adds the platform's values to the request, or removes them when all are already there. */
    static Function1<MediaSearchRequest, MediaSearchRequest> togglePlatform(SearchPlatform platform) {
        // If all the platform's values are already present they are removed, otherwise they are
        // added. Platforms {a, b} with values {a, b} become {}, while {a} with values {a, b}
        // becomes {a, b}, so a partial overlap is completed, not cleared.
        return request -> {
            Set<String> platforms = platform.containsAllValues(request.getPlatforms())
                ? SetsKt.minus(request.getPlatforms(), platform.getValues())
                : SetsKt.plus(request.getPlatforms(), platform.getValues());
            // Only the platforms change; the query, other filters, sort, page and page size are
            // carried over.
            return request.copy(request.getQuery(), request.getLevels(), request.getCategories(), request.getTags(), platforms,
                request.getSort(), request.getPage(), request.getPageSize());
        };
    }
}
