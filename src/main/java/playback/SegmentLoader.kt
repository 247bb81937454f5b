/*
 * Loads a media item's segments and segment scores and picks where playback resumes. Kind 0 only
 * fetches the score list. Any other kind runs a segment fetch and this class's own score fetch
 * concurrently, waits for both, then writes the segments and a starting index into the owner's
 * state.
 */
package playback

import app.media2.MediaJobLambda
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.remote.dto.SegmentScoreDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import player.MediaController

class SegmentLoader(
    val owner: MediaController,
    val mediaId: String,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            // A failed score fetch yields an empty list, so loading still finishes and starts at
            // index 0.
            0 -> return runCatching { owner.scoreRepository.fetchList(mediaId) }.getOrDefault(emptyList<SegmentScoreDto>())
            else -> {
                val segmentsDeferred = scope.async(block = MediaJobLambda(owner, mediaId, 14))
                // Reuses this class with kind 0 for the score half.
                val scoresDeferred = scope.async(block = SegmentLoader(owner, mediaId, 0))

                val segments = segmentsDeferred.await() as List<Segment>
                val scores = scoresDeferred.await() as List<SegmentScoreDto>

                val scoredIds = scores.map { it.segmentId }.toSet()
                val lastScoredIndex = segments.indexOfLast { scoredIds.contains(it.id) }

                // Continue with the segment after the last scored one.
                owner.state.update {
                    // Example: with five segments, if index 2 is the last scored one, the result
                    // is 3. If index 4 is scored, the result stays 4. With nothing scored or no
                    // segments, the result is 0.
                    it.copy(
                        segments = segments,
                        activeSegmentIndex = if (lastScoredIndex >= 0) (lastScoredIndex + 1).coerceAtMost(segments.size - 1) else 0,
                    )
                }
            }
        }
        return Unit
    }
}
