/*
 * Exercises the discover feeds, search and like flows against the test server that Graph builds.
 * Each test signs up a fresh account first, so its practice, playback and like history starts
 * empty. MediaRemoteSource reads the feeds, and MediaRepository fetches items and playback, which
 * the continue feed then reflects. MediaStateStore holds the local like state that
 * FavoriteSyncLambda writes and must restore when the server refuses. The server's refusal switch
 * is shared by every test, so it is reset after each one.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import app.location.MediaState
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.scoring.local.RecordDeviceScoreCoroutine
import com.dalvario.syrovio.scoring.local.ScoringDependencies
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph
import testing.awaitValue

/** Discover feeds, search, favourites and likes through MediaRemoteSource, its call classes and MediaStateStore. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val discover = MediaRemoteSource(g.api, g.gson)
    private val pages = MediaPageRepository(g.api, g.gson)
    private val media = MediaRepository(g.api, g.gson)

    /**
     * Runs after each test, including a failed one, and clears any path the server was told to
     * refuse so it cannot leak into the next test.
     */
    @After
    fun stopRefusing() = g.server.setRefusing(null, 0)

    @Test
    fun catalogueSectionsListCategoriesTagsAndTrending() = runBlocking {
        g.signUp()
        // The seeded catalogue holds exactly one science item.
        assertEquals(1, discover.fetchItemList().single { it.category == "science" }.itemCount)
        // With 2 as the argument, the call returns exactly these two tags, ordered by usage count
        // from highest to lowest.
        assertEquals(listOf("conversation" to 3, "food" to 2), discover.fetchItemPage(2).map { it.slug to it.usageCount })
        val trending = discover.fetchTrendingItems(3)
        // Ranks start at 1 and run without gaps; the set-size check below makes sure no item
        // repeats across ranks.
        assertEquals(listOf(1, 2, 3), trending.map { it.rank })
        assertEquals(3, trending.map { it.media.id }.toSet().size)
    }

    @Test
    fun personalSectionsFollowTopicsAndPlayback() = runBlocking {
        g.signUp()
        // With history as the only topic, the top recommendation must be the history item,
        // carrying that reason text.
        apiCall(g.gson) { g.api.updatePreferences(UpdatePreferencesRequest(topics = listOf("history"))) }
        val recommended = discover.fetchRecommendedItems(10).first()
        assertEquals("cat-004" to "Because you like history", recommended.media.id to recommended.reason)
        // Fetching playback marks the item as started, so the continue feed then holds exactly
        // that item at its first segment.
        media.fetchPlayback("cat-002")
        val resume = discover.fetchContinueItems(5).single()
        assertEquals("cat-002" to "Segment 1", resume.id to resume.segmentLabel)
    }

    @Test
    fun dailyChallengeAndStreakCountTodaysPractice() = runBlocking {
        g.signUp()
        // The second argument of ContentFetchLambda picks the section: 1 gives the daily challenge
        // and 2 the streak summary, and the result is cast to match. A new account starts at zero
        // progress.
        assertEquals(0, (apiCall(g.gson, ContentFetchLambda(discover, 1)) as DailyChallenge).progress)
        // A sentence scored on the device lane, reported as the app reports it.
        val score = JsonObject().apply { addProperty("overall", 80); addProperty("duration_ms", 3000) }
        // The call object runs when invoked with (); it suspends inside runBlocking until the
        // score is recorded.
        RecordDeviceScoreCoroutine(ScoringDependencies(g.api, g.gson), "cat-001-s0", score)()
        // One scored sentence moves the challenge progress from 0 to 1 and starts a one-day streak
        // that counts today as practised.
        assertEquals(1, (apiCall(g.gson, ContentFetchLambda(discover, 1)) as DailyChallenge).progress)
        val streak = apiCall(g.gson, ContentFetchLambda(discover, 2)) as StreakSummary
        assertEquals(1 to true, streak.currentLengthDays to streak.todayPracticed)
    }

    @Test
    fun searchFiltersByQueryAndLevelAndPages() = runBlocking {
        g.signUp()
        // The query is padded with spaces and pageSize is 1, so the two matches need two pages.
        // Page 0 reports a total of 2 with more to come, and page 1 reports nothing further.
        val request = MediaSearchRequest(query = " conversation ", levels = setOf("A1", "A2"), pageSize = 1)
        val first = discover.searchMedia(request)
        val second = discover.searchMedia(request.copy(page = 1))
        assertEquals(2 to true, first.totalElements to first.hasMore)
        assertFalse(second.hasMore)
        // The ids are compared as a set because the test does not assert the order of matches
        // across pages.
        assertEquals(setOf("cat-003", "cat-006"), (first.items + second.items).map { it.id }.toSet())
    }

    @Test
    fun likeIsCountedAndRolledBackWhenRefused() = runBlocking {
        g.signUp()
        val store = MediaStateStore(pages)
        // The count is compared with its value before the like, so the seeded count itself does
        // not matter.
        val before = media.fetchMediaItem("cat-005").likeCount
        // FavoriteSyncLambda takes the new state first and the previous state last; here liked
        // goes from false to true.
        FavoriteSyncLambda(1, MediaState(liked = true), store, "cat-005", MediaState())()
        assertEquals(before + 1 to true, media.fetchMediaItem("cat-005").let { it.likeCount to it.likedByMe })
        // From here the like endpoint for this item answers 500, so the unlike fails and the store
        // must hold the previous state, liked.
        g.server.setRefusing("cat-005/like", 500)
        FavoriteSyncLambda(1, MediaState(liked = false), store, "cat-005", MediaState(liked = true))()
        assertTrue(store.getMediaState("cat-005").liked)
        // Once the server accepts again, UnlikeMediaLambda undoes the like, so the count ends
        // where it began.
        g.server.setRefusing(null, 0)
        UnlikeMediaLambda(pages, "cat-005")()
        assertEquals(before, media.fetchMediaItem("cat-005").likeCount)
    }
}
