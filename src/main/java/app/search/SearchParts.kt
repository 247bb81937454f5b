/*
 * Builds the search screen's filter chips and result list from SearchUiState and SearchViewModel.
 * Chips change the request in one of two ways: through the change helper, which updates and then
 * searches, or through the view model's category and tag toggles. searchResults then lays out the
 * lazy list from the same state, in fixed order: filters, recent searches, and then one branch of
 * the results load state.
 */
package app.search

import app.navigation.asSlot
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.discover.search.PlaceholderItems
import app.discover.search.SearchHeaderContent
import app.discover.search.SearchInputAction
import app.discover.search.SearchItemRenderer
import app.discover.search.SearchPlatform
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import app.navigation.MediaListContent
import app.navigation.NavigationAction
import app.navigation.SearchFacet
import app.practice2.HistoryRow
import app.practice2.SearchFilters
import app.practice2.TagsToggle
import app.toast.Failed
import app.toast.Loaded
import app.toast.Loading
import app.toast.ScreenLambda
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.ProficiencyLevel

/** Tags shown before "more" is tapped. */
private const val COLLAPSED_TAGS = 8

/** A rounded option; the selected one is filled with the accent colour. */
@Composable
private fun OptionChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // clip comes first, so the fill, the ripple and the outline all stay inside the circle.
    // Padding comes last, inside the clickable area.
    Text(
        label,
        Modifier.clip(CircleShape)
            .then(if (selected) Modifier.background(Palette.accent) else Modifier.border(1.dp, Palette.border, CircleShape))
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 7.dp),
        if (selected) Palette.white else Palette.textPrimary,
        fontSize = TextSizes.bodySmall,
    )
}

private fun SearchViewModel.change(transform: (MediaSearchRequest) -> MediaSearchRequest) {
    // The request is updated before runSearch, so the search always uses the changed request.
    updateRequest(transform)
    runSearch()
}

/** The options of the selected facet; tapping one adds or removes it as a filter. */
@Composable
fun FacetOptionChips(state: SearchUiState, vm: SearchViewModel, tagsExpanded: Boolean, onTagsExpandedChange: (Boolean) -> Unit) {
    val request = state.request
    when (state.facet) {
        // A level is toggled by membership. With levels {A1}, tapping A1 gives {}, and tapping B2
        // gives {A1, B2}.
        SearchFacet.LEVEL -> vm.levelOptions.forEach { (level, label) ->
            OptionChip(label, level in request.levels) {
                vm.change { it.copy(levels = if (level in it.levels) it.levels - level else it.levels + level) }
            }
        }
        SearchFacet.CATEGORY -> state.categories.forEach { category ->
            OptionChip(category, category in request.categories) { vm.toggleCategory(category) }
        }
        SearchFacet.TAG -> {
            // With 12 tags and the list collapsed, the first 8 show and the toggle reports 12 - 8
            // = 4 more. With 8 or fewer tags, no toggle is drawn.
            val shown = if (tagsExpanded) state.tags else state.tags.take(COLLAPSED_TAGS)
            shown.forEach { tag -> OptionChip("#$tag", tag in request.tags) { vm.toggleTag(tag) } }
            if (state.tags.size > COLLAPSED_TAGS) {
                TagsToggle(tagsExpanded, state.tags.size - COLLAPSED_TAGS) { onTagsExpandedChange(!tagsExpanded) }
            }
        }
        SearchFacet.PLATFORM -> SearchPlatform.searchPlatforms.forEach { platform ->
            OptionChip(platform.label, platform.containsAllValues(request.platforms)) {
                vm.change {
                    if (platform.containsAllValues(it.platforms)) it.copy(platforms = it.platforms - platform.values)
                    else it.copy(platforms = it.platforms + platform.values)
                }
            }
        }
    }
}

/** One removable chip per active filter: levels, categories, tags, then platforms. */
@Composable
fun ActiveFilterChips(request: MediaSearchRequest, activePlatforms: List<SearchPlatform>, vm: SearchViewModel, state: SearchUiState) {
    // Every chip here is drawn selected. Removing a level drops only that level and searches
    // again.
    request.levels.forEach { level ->
        OptionChip("${ProficiencyLevel.cefrLabel(level)} ✕", true) { vm.change { it.copy(levels = it.levels - level) } }
    }
    // Categories and tags go through the same toggles as the facet chips.
    request.categories.forEach { category -> OptionChip("$category ✕", true) { vm.toggleCategory(category) } }
    request.tags.forEach { tag -> OptionChip("#$tag ✕", true) { vm.toggleTag(tag) } }
    // Removing a platform subtracts all of its values at once.
    activePlatforms.forEach { platform ->
        OptionChip("${platform.label} ✕", true) { vm.change { it.copy(platforms = it.platforms - platform.values) } }
    }
}

/**
 * The list below the search header: active filters, recent searches while nothing is typed or
 * filtered, then placeholders, the error, or the results with their count and sort; the last
 * result shown loads the next page.
 */
fun LazyListScope.searchResults(state: SearchUiState, vm: SearchViewModel, navigator: NavigationAction) {
    // The filters row is always the first item, whatever the results state.
    item(key = "filters") { SearchFilters(state, vm) }
    val request = state.request
    // Recent searches show only with a blank query (spaces count as blank), no active filter and
    // at least one stored entry.
    if (request.query.isBlank() && request.activeFilterCount == 0 && state.recentSearches.isNotEmpty()) {
        item(key = "recent", content = SearchItemRenderer.RECENT_SEARCHES_LABEL)
        // Lazy list keys must be unique, so each recent text may appear only once.
        items(state.recentSearches, key = { "recent:$it" }) { text ->
            HistoryRow(text, SearchInputAction(0, vm, text))
        }
    }
    // Any results state other than loading, failed or loaded adds nothing after the rows above.
    when (val results = state.results) {
        is Loading -> items(6, itemContent = PlaceholderItems)
        // The failure with a retry that searches again (ScreenLambda's search error block).
        is Failed -> item(key = "error", content = ScreenLambda(results, vm, 17).asSlot<@Composable LazyItemScope.() -> Unit>())
        is Loaded<*> -> {
            @Suppress("UNCHECKED_CAST")
            val media = results.data as List<MediaItem>
            // The count and sort header gets a fresh state holder built from the current state
            // each time the list is laid out.
            item(key = "count", content = SearchHeaderContent(1, vm, mutableStateOf(state)).asSlot<@Composable LazyItemScope.() -> Unit>())
            // Each result is MediaListContent's entry; the last one shown loads the next page.
            items(media.size, key = { media[it].id }, itemContent = MediaListContent(media, navigator, vm).asSlot<@Composable LazyItemScope.(Int) -> Unit>())
            // The "more" row follows the last result only while the next page is loading.
            if (state.isLoadingMore) item(key = "more", content = SearchItemRenderer.SUBTITLE_ROW)
        }
        else -> Unit
    }
}
