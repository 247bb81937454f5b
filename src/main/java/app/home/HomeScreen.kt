/*
 * Wires the home feed to a DiscoverViewModel. It collects each section's flow, turns loaded data
 * into values, nulls or empty lists, and hands them to DiscoverScreenContent inside a
 * pull-to-refresh box. A remembered challenge state opens the streak sheet when it is set. The
 * sheet's start action sets a pending flag that launches ContinueLookupTask over the loaded lists.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.discover.ContinueLookupTask
import app.discover.DiscoverViewModel
import app.discover.DiscoverScreenContent
import app.discover.refreshWithSpinner
import app.navigation.NavigationAction
import app.navigation.SearchIntent
import app.ui.sessionBlock
import app.practice2.StreakBottomSheet
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.TrendingItem
import kotlinx.coroutines.launch

/**
 * The home feed: greeting and streak, trending, continue, today's challenge, categories,
 * recommended and tags (DiscoverScreenContent). [openMedia] takes a media id; [onHomeEvent] opens search on a facet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(openMedia: NavigationAction, onHomeEvent: (SearchIntent) -> Unit, viewModel: DiscoverViewModel? = null) {
    // A view model passed in is used first; otherwise Hilt supplies one from the current view
    // model store owner.
    val vm = viewModel ?: hiltViewModel<DiscoverViewModel>()
    // The first visit loads every section; a later one reloads what has gone stale.
    LaunchedEffect(vm) { sessionBlock(6, vm) }
    val profile = vm.profile.collectAsState()
    val challenge = vm.feed.collectAsState().value.dataOrNull() as DailyChallenge?
    val streak = vm.search.collectAsState().value.dataOrNull() as StreakSummary?
    val trendingState = vm.trailer.collectAsState()
    // Sections not yet loaded give null data, and orEmpty turns that into an empty list; trending
    // also drops any element that is not a TrendingItem.
    val trending = (trendingState.value.dataOrNull() as List<*>?).orEmpty().filterIsInstance<TrendingItem>()
    val continueItems = (vm.genre.collectAsState().value.dataOrNull() as List<*>?).orEmpty()
    val categories = (vm.watchlist.collectAsState().value.dataOrNull() as List<*>?).orEmpty()
    val recommended = (vm.detail.collectAsState().value.dataOrNull() as List<*>?).orEmpty()
    val tags = (vm.history.collectAsState().value.dataOrNull() as List<*>?).orEmpty()
    val refreshing = vm.isRefreshing.collectAsState().value
    val challengeState = remember { mutableStateOf<DailyChallenge?>(null) }
    // Set by "start now"; ContinueLookupTask clears it and opens the item to practise.
    val startPending = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The refresh runs in the composition's coroutine scope, so it is cancelled if the screen
    // leaves composition.
    PullToRefreshBox(refreshing, { scope.launch { vm.refreshWithSpinner() } }, Modifier.fillMaxSize()) {
        with(DiscoverScreenContent(
            profile, streak?.currentLengthDays ?: 0, challengeState, onHomeEvent, categories, openMedia, trendingState,
            continueItems, challenge, recommended, trending, tags,
        )) { Content() }
    }
    val sheetChallenge = challengeState.value
    // A non-null challenge shows the sheet; its dismiss action sets the challenge back to null,
    // which hides the sheet on the next recomposition.
    if (sheetChallenge != null) {
        StreakBottomSheet(streak, sheetChallenge, { startPending.value = true }, { challengeState.value = null })
    }
    if (startPending.value) {
        // The effect is keyed on the three lists, so while a start is pending the lookup runs
        // again each time one of them changes, for example once recommendations finish loading.
        LaunchedEffect(continueItems, recommended, trending) {
            ContinueLookupTask(startPending, continueItems, recommended, trending, openMedia, 0).invoke()
        }
    }
}
