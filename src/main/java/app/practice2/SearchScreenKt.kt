/*
 * Builds a Compose search screen with a title row, a Request button, facet tabs, option chips for
 * the current facet, a query field with a Clear action, and a lazy list of results. SearchScreen
 * collects the SearchViewModel state once per recomposition and passes that one snapshot to
 * SearchContent and searchResults, so the controls and the results render from the same state.
 * User actions go back to the view model as calls such as selectFacet, setQuery, runSearch and
 * clearFilters, and the view model's new state drives the next recomposition. Whether the request
 * dialog is open and whether the tag chips are expanded are kept as local saveable UI state, not
 * in the view model. A separate helper reduces a language tag to "ja" or "zh".
 */
@file:JvmName("SearchScreenKt")

package app.practice2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.NavigationAction
import app.navigation.SearchFacet
import app.search.ActiveFilterChips
import app.search.FacetOptionChips
import app.discover.search.RecentSearchSaver
import app.discover.search.SearchPlatform
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import app.search.searchResults
import app.ui.chips.FacetTab
import app.ui.components.ActionButton
import app.toast.ButtonSize
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.Dimens
import app.ui.theme.TextStyles
import app.ui.theme.seText
import app.ui.theme.themedClickArea
import app.ui.widgets.MediaRequestDialog
import app.ui.widgets.requestIcon
import com.dalvario.syrovio.android.R
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale

const val UNUSED_ZERO = 0

@Composable
fun SearchScreen(
    navigator: NavigationAction,
    onOpenMediaRequests: () -> Unit,
    vm: SearchViewModel = hiltViewModel(),
) {
    // The `by` delegate reads the latest emitted value on each access, and each new emission
    // recomposes this screen.
    val state by vm.state.collectAsState()
    // rememberSaveable keeps the dialog open across activity recreation. The dialog starts closed.
    var showMediaRequestDialog by rememberSaveable { mutableStateOf(false) }
    // Column measures its children in order, so the header and the controls take their natural
    // height and the LazyColumn's fillMaxSize gets only the height that is left.
    Column(Modifier.fillMaxSize().background(Palette.background)) {
        SearchHeader(onOpenRequests = { showMediaRequestDialog = true })
        SearchContent(state, vm)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 30.dp),
        ) {
            // Adds the result items to this list from the same state snapshot that the controls
            // above use, with the navigator for item actions.
            searchResults(state, vm, navigator)
        }
    }
    // The dialog sits outside the Column, so it overlays the screen. Both callbacks clear the flag
    // first, so on the open-requests path the dialog is already closing when the caller's
    // onOpenMediaRequests runs.
    if (showMediaRequestDialog) {
        MediaRequestDialog(
            onDismiss = { showMediaRequestDialog = false },
            onOpenMediaRequests = {
                showMediaRequestDialog = false
                onOpenMediaRequests()
            },
        )
    }
}

@Composable
fun SearchContent(state: SearchUiState, vm: SearchViewModel) {
    // The search action and the Clear action both use this to drop focus, which closes the
    // keyboard.
    val focusManager = LocalFocusManager.current
    Column(Modifier.fillMaxWidth().background(Palette.background)) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenPadding, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The Box stacks the rule at the bottom edge under the tab row, so the tabs appear to
            // sit on a baseline line.
            Box {
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.BottomStart),
                    thickness = 1.dp,
                    color = Palette.border,
                )
                Row(
                    Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // One tab per SearchFacet entry, in declaration order. Both `when` blocks are
                    // exhaustive over the enum, so adding a facet needs a count branch and a label
                    // branch.
                    for (facet in SearchFacet.entries) {
                        val request = state.request
                        // Number of active filters for this facet
                        val count = when (facet) {
                            SearchFacet.LEVEL -> request.levels.size
                            SearchFacet.CATEGORY -> request.categories.size
                            SearchFacet.TAG -> request.tags.size
                            // For platforms the count is the number of SearchPlatform entries
                            // whose containsAllValues check passes against the selected platforms.
                            // This can differ from request.platforms.size.
                            SearchFacet.PLATFORM -> SearchPlatform.searchPlatforms.count { it.containsAllValues(request.platforms) }
                        }
                        var label = stringResource(
                            when (facet) {
                                SearchFacet.LEVEL -> R.string.search_facet_level
                                SearchFacet.CATEGORY -> R.string.search_facet_category
                                SearchFacet.TAG -> R.string.search_facet_tag
                                SearchFacet.PLATFORM -> R.string.search_facet_platform
                            }
                        )
                        // The suffix appears only when filters are set. For example, a tag facet
                        // with 2 selected tags reads "Tag · 2", and a facet with none shows the
                        // bare label.
                        if (count > 0) {
                            label = "$label \u00b7 $count"
                        }
                        // The tab is shown selected when state.facet matches it. A click only
                        // notifies the view model, and the highlight moves once the new state
                        // arrives.
                        FacetTab(label, state.facet == facet, onClick = { vm.selectFacet(facet) })
                    }
                }
            }
            // The option chips render from the same state, between the tab row and the query row.
            FacetOptions(state, vm)
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The query joins the recent searches and the keyboard closes as the search starts.
                SearchField(
                    value = state.request.query,
                    onValueChange = vm::setQuery,
                    onSearch = {
                        RecentSearchSaver(vm, focusManager, 1).invoke()
                        vm.runSearch()
                    },
                    modifier = Modifier.weight(1f),
                )
                // Clear resets the filters through the view model and drops focus. It does not
                // call runSearch.
                Text(
                    stringResource(R.string.search_clear),
                    modifier = Modifier
                        .themedClickArea()
                        .clickable(onClick = {
                            vm.clearFilters()
                            focusManager.clearFocus()
                        })
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    color = Palette.textSecondary,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyles.body,
                )
            }
        }
        // This full-width rule lies outside the padded column, so it spans the whole screen below
        // the controls.
        HorizontalDivider(thickness = 1.dp, color = Palette.divider)
    }
}

@Composable
fun SearchHeader(onOpenRequests: () -> Unit) {
    // The title's weight(1f) takes the free width and pushes the button to the end of the row.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.search_title),
            modifier = Modifier.weight(1f),
            color = Palette.textPrimary,
            style = seText(TextSizes.headline),
        )
        // onOpenRequests only sets the dialog flag in SearchScreen. The dialog itself decides
        // whether to navigate.
        ActionButton(
            text = stringResource(R.string.search_request),
            onClick = onOpenRequests,
            icon = requestIcon(),
            size = ButtonSize.SMALL,
        )
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class)
fun SearchFilters(state: SearchUiState, vm: SearchViewModel) {
    val req = state.request
    // This list is computed before the early return. It applies the same containsAllValues test as
    // the platform tab count, so the chips and the count agree.
    val activePlatforms = SearchPlatform.searchPlatforms.filter { it.containsAllValues(req.platforms) }
    // With no active filters nothing is emitted, including the row's top padding, so no empty gap
    // is left.
    if (req.activeFilterCount == 0) {
        return
    }
    FlowRow(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        // The chips get the request, the precomputed platforms, the view model for removal actions
        // and the full state.
        ActiveFilterChips(req, activePlatforms, vm, state)
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class)
fun FacetOptions(state: SearchUiState, vm: SearchViewModel) {
    // Expansion is local and starts collapsed. rememberSaveable keeps it across recreation while
    // FacetOptions stays in composition. FacetOptionChips reports toggles through
    // onTagsExpandedChange.
    var tagsExpanded by rememberSaveable { mutableStateOf(false) }
    // animateContentSize animates the height change when the chip set grows or shrinks, for
    // example when tags expand.
    FlowRow(
        modifier = Modifier.animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        FacetOptionChips(state, vm, tagsExpanded, onTagsExpandedChange = { tagsExpanded = it })
    }
}

@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, onSearch: () -> Unit, modifier: Modifier) {
    // The field is controlled: it shows `value`, and edits go only through onValueChange, so the
    // text stays unchanged unless the caller feeds the new value back. The IME shows a Search key
    // that calls onSearch, and singleLine keeps Enter from adding a newline.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(color = Palette.textPrimary, fontSize = TextSizes.body),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            imeAction = ImeAction.Search,
        ),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        singleLine = true,
        cursorBrush = SolidColor(Palette.accent),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // A decorationBox must call innerTextField exactly once. Here it is only centred
                // vertically, with no placeholder.
                innerTextField()
            }
        },
    )
}

@Composable
fun HistoryRow(text: String, onClick: () -> Unit) {
    // The one shape is used for clip, background and border, so the click ripple and the fill
    // follow the same rounded outline.
    val shape = RoundedCornerShape(14.dp)
    // The outer paddings come before clip and clickable, so the spacing stays transparent and
    // cannot be tapped. The last padding comes after clickable, so taps on the card's inner margin
    // still count.
    Row(
        Modifier
            .padding(horizontal = Dimens.screenPadding)
            .padding(bottom = 7.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(Palette.card)
            .border(1.dp, Palette.border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.History,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = Palette.iconMuted,
        )
        Text(text, color = Palette.textSecondary, fontSize = 13.sp, style = TextStyles.body)
    }
}

@Composable
fun TagsToggle(expanded: Boolean, count: Int, onToggle: () -> Unit) {
    Row(
        Modifier
            .clip(CircleShape)
            .border(1.dp, Palette.accent.copy(alpha = 0.5f), CircleShape)
            .clickable(onClick = onToggle)
            .padding(horizontal = 13.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The count is passed into the "more" string only while collapsed. The expanded state
        // shows the "less" text without a number.
        Text(
            if (expanded) stringResource(R.string.search_tags_less) else stringResource(R.string.search_tags_more, count),
            color = Palette.accent,
            fontSize = 12.5.sp,
            style = TextStyles.body,
        )
        // The arrow points up when expanded and down when collapsed, matching the action the next
        // tap performs.
        Icon(
            if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Palette.accent,
        )
    }
}

// Maps a language tag to "ja" or "zh" when it names one of them, else null
fun cjkLanguageCode(languageTag: String?): String? {
    // Null or blank input returns null early. Lowercasing with Locale.ROOT avoids locale-specific
    // case rules, so the prefixes compare the same on every device.
    val lower = languageTag?.lowercase(Locale.ROOT)?.takeUnless { it.isBlank() } ?: return null
    // Only an exact code or a code followed by "-" matches. "ZH-Hant" lowercases to "zh-hant" and
    // gives "zh", while "jav" gives null because it neither equals "ja" nor starts with "ja-".
    return when {
        lower == "ja" || lower.startsWith("ja-") -> "ja"
        lower == "zh" || lower.startsWith("zh-") -> "zh"
        else -> null
    }
}
