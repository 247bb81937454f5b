/*
 * Decides when, and for which segments, word timings are prefetched during playback.
 * prefetchAround returns early while a prefetch is running or before the next allowed time.
 * Otherwise it finds the first segment without words among up to four positions starting at the
 * requested index. It then launches a background task for a batch of up to twenty segments
 * starting there. Segments and words are read through the provider lambdas on each call.
 */
package playback

import app.remote.MediaRepository
import app.syrovio.tasks.ShadowTaskLambda
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SegmentPrefetcher(
    val mediaId: String,
    val mediaRepository: MediaRepository,
    val scope: CoroutineScope,
    val segmentsProvider: () -> List<Segment>,
    val wordsProvider: () -> Map<String, List<WordTiming>>,
    val onPrefetch: (Map<String, List<WordTiming>>) -> Unit,
) {
    var prefetchInProgress = false
    var nextPrefetchTimeMs = 0L
    /**
     * Recorded even when the call returns early at a later check.
     */
    var lastRequestedIndex = 0

    fun prefetchAround(index: Int) {
        lastRequestedIndex = index
        if (prefetchInProgress) return
        val now = System.currentTimeMillis()
        if (now < nextPrefetchTimeMs) return

        val segments = segmentsProvider()
        if (index < 0 || index >= segments.size) return

        // Look a few segments ahead for the first one without loaded words.
        val currentWords = wordsProvider()
        var firstUncachedIndex = -1
        // Example: index 5 with 7 segments checks 5 and 6; with 20 segments it checks 5 through 8.
        for (i in index..minOf(segments.lastIndex, index + 3)) {
            val seg = segments[i]
            if (!currentWords.containsKey(seg.id)) {
                firstUncachedIndex = i
                break
            }
        }
        if (firstUncachedIndex == -1) return

        val start = firstUncachedIndex
        // The batch starts at an in-range index, so it holds at least one segment and
        // batch.first() and batch.last() do not fail.
        val end = minOf(segments.size, start + 20)
        val batch = segments.subList(start, end)
        val firstSegment = batch.first()
        val lastSegment = batch.last()

        // Set before launching, so calls made while the task runs stop at the busy check.
        prefetchInProgress = true
        scope.launch { ShadowTaskLambda(this@SegmentPrefetcher, firstSegment, lastSegment, batch, 20).invoke(this) }
    }
}
