/*
 * Compose restart callback for two search screen composables. invoke receives a Composer and a
 * flags int, and the kind number picks whether SearchContent or FacetOptions runs again with the
 * captured state and view model. The incoming flags are unboxed but unused; the flags passed on
 * come from the captured $changed.
 */
package app.discover.search;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.practice2.SearchScreenKt;

public final class StateChangedFlagsInvoker implements Function2 {
    public final int $r8$classId;
    public final int $changed;
    public final SearchUiState state;
    public final SearchViewModel viewModel;

    public StateChangedFlagsInvoker(SearchUiState searchUiState, SearchViewModel searchViewModel, int i, int i2) {
        this.$r8$classId = i2;
        this.state = searchUiState;
        this.viewModel = searchViewModel;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Setting bit 0 marks a forced call in Compose's changed flags, so a captured 4 is
                // passed on as 5.
                SearchScreenKt.SearchContent(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                SearchScreenKt.FacetOptions(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
