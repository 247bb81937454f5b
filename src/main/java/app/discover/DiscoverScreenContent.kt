/*
 * Holds the discover screen's data and callbacks and passes them unchanged into HomeLazyContent,
 * which adds the section items to a single LazyColumn. None of the values are read or changed
 * here. The class only maps its own fields onto HomeLazyContent's parameters and supplies the list
 * scope.
 */
package app.discover

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.NavigationAction
import app.navigation.SearchIntent
import app.toast.LoadState
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.TrendingItem
import com.dalvario.syrovio.data.model.UserProfile

/**
 * Pull-to-refresh body of the discover screen: a full-size lazy column holding the discover sections.
 */
internal class DiscoverScreenContent(
    private val state: State<UserProfile?>,
    private val selectedTab: Int,
    private val selectedCategory: MutableState<DailyChallenge?>,
    private val onTagSelected: (SearchIntent) -> Unit,
    private val categories: List<*>,
    private val navigation: NavigationAction,
    private val selectedTag: State<LoadState>,
    private val recentItems: List<*>,
    private val dailyChallenge: DailyChallenge?,
    private val featuredItems: List<*>,
    private val popularItems: List<TrendingItem>,
    private val tagList: List<*>
) {
    /**
     * Because Content is a BoxScope extension, it can only be called inside a Box. Its body does
     * not use any BoxScope member.
     */
    @Composable fun BoxScope.Content() {
        // contentPadding insets the items by 7.dp on the sides and 28.dp at the top and bottom,
        // and the padding scrolls with the content.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 7.dp, vertical = 28.dp)
        ) {
            // The value HomeLazyContent returns is invoked with this list's LazyListScope, so its
            // items go straight into this LazyColumn. Several fields are renamed on the way:
            // selectedTab becomes headerStyle, selectedCategory becomes challengeState,
            // onTagSelected becomes onItemClick, navigation becomes onMediaClick and selectedTag
            // becomes loadState.
            HomeLazyContent(
                categories = categories,
                continueItems = recentItems,
                dailyChallenge = dailyChallenge,
                recommended = featuredItems,
                trendingItems = popularItems,
                tags = tagList,
                headerStyle = selectedTab,
                challengeState = selectedCategory,
                onItemClick = onTagSelected,
                userState = state,
                onMediaClick = navigation,
                loadState = selectedTag
            )(this)
        }
    }
}
