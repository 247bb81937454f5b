/*
 * Composable lambda for a search list item that picks one of two bodies by branch. Branch 0
 * renders SearchContent for the current search state and view model. Any other branch renders a
 * titled block with a results label and a sort action wired to viewModel.cycleSort. Both bodies
 * read uiState at invocation time and skip their whole group when Compose reports nothing to redo.
 */
package app.discover.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import app.practice2.SearchContent
import app.ui.compose.TitledTextBlock
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.SearchSort

class SearchHeaderContent(
    private val branch: Int,
    private val viewModel: SearchViewModel,
    private val uiState: MutableState<SearchUiState>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, flags: Int) {
        when (branch) {
            0 -> {
                // The body runs when the flag bits masked by 0x11 differ from 16 or the composer
                // is not skipping; otherwise skipToGroupEnd keeps the previous output.
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    composer.compose { SearchContent(uiState.value, viewModel) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    // With a blank query and no active filters the title shows the total item
                    // count; otherwise a plural string is chosen by totalElements, so for example
                    // 1 and 5 may pick different forms.
                    val resultsLabel = if (uiState.value.request.query.isBlank() &&
                        uiState.value.request.activeFilterCount == 0
                    ) {
                        composer.compose { stringResource(R.string.search_all_items, uiState.value.totalElements) }
                    } else {
                        composer.compose { LocalResources.current }.getQuantityString(
                            R.plurals.search_results_count,
                            uiState.value.totalElements,
                            uiState.value.totalElements,
                        )
                    }
                    val sortLabel = composer.compose {
                        stringResource(
                            R.string.search_sort,
                                stringResource(
                                    when (uiState.value.request.sort) {
                                        SearchSort.NEWEST -> R.string.search_sort_newest
                                        SearchSort.RELEVANCE -> R.string.search_sort_relevance
                                        SearchSort.POPULAR -> R.string.search_sort_popular
                                    },
                                ),
                        )
                    }
                    // The method reference is cached and rebuilt only when viewModel changes, so
                    // the click handler stays the same object across recompositions.
                    val onLinkClick = composer.cache(composer.changed(viewModel)) {
                        viewModel::cycleSort
                    }
                    composer.compose { TitledTextBlock(title = resultsLabel, action = sortLabel, onAction = onLinkClick) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
