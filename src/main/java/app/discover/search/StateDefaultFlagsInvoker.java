/*
 * Compose restart callback that reruns SearchFilters with the captured state and view model; both
 * kind values take the same path. The constructor's third int is not stored, so the flags passed
 * on are always updateChangedFlags(1), the force bit alone. The incoming flags int is unboxed but
 * unused.
 */
package app.discover.search;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.practice2.SearchScreenKt;

public final class StateDefaultFlagsInvoker implements Function2 {
    public final int $r8$classId;
    public final SearchUiState state;
    public final SearchViewModel viewModel;

    public StateDefaultFlagsInvoker(SearchUiState searchUiState, SearchViewModel searchViewModel, int i, int i2) {
        this.$r8$classId = i2;
        this.state = searchUiState;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                SearchScreenKt.SearchFilters(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SearchScreenKt.SearchFilters(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
