/*
 * Drives a word-timing prefetcher for one catalogue item through a refused load, a held-back
 * retry, a forced retry and an already covered neighbourhood, counting its deliveries.
 */
package playback

import androidx.test.core.app.ApplicationProvider
import app.remote.MediaRepository
import com.dalvario.syrovio.data.model.WordTiming
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph

/** Word timings prefetched around the segment in play (ShadowTaskLambda kind 20 for SegmentPrefetcher). */
@RunWith(RobolectricTestRunner::class)
class PrefetchTest {
    @Test fun wordsAroundASegmentLoadOnceAndAFailureHoldsFurtherLoadsBack() = runBlocking {
        val g = Graph(ApplicationProvider.getApplicationContext()).apply { signUp() }
        val media = MediaRepository(g.api, g.gson)
        val segments = media.fetchListByKey("cat-001")
        var words = mapOf<String, List<WordTiming>>()
        var loads = 0
        // The last lambda merges each delivered map into words and counts deliveries.
        val prefetcher = SegmentPrefetcher("cat-001", media, this, { segments }, { words }) { words = words + it; loads++ }
        suspend fun settle() = coroutineContext[Job]!!.children.forEach { it.join() }

        g.server.setRefusing("segments-words", 500)
        prefetcher.prefetchAround(1); settle()
        g.server.setRefusing(null, 0)
        // The server answers again, yet this call still delivers nothing because the earlier
        // failure holds it back.
        prefetcher.prefetchAround(1); settle()
        assertEquals(0 to 0, loads to words.size)

        // Clearing the hold lets the next call load.
        prefetcher.nextPrefetchTimeMs = 0
        prefetcher.prefetchAround(1); settle()
        assertEquals(segments.drop(1).map { it.id }.toSet(), words.keys)
        assertEquals(segments[2].text, words[segments[2].id]!!.joinToString(" ") { it.text })
        prefetcher.prefetchAround(3); settle()
        // Every segment from index 1 on already has words, so nothing new loads around index 3.
        assertEquals(1, loads)
    }
}
