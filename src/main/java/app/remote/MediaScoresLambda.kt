/*
 * Wraps the segment-score request as a suspend function object, so it can be passed wherever a
 * suspend () -> ListResponse<SegmentScoreDto> is expected.
 */
package app.remote

import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.SegmentScoreDto

class MediaScoresLambda(private val remote: ListRepository, private val mediaId: String) : suspend () -> ListResponse<SegmentScoreDto> {
  /**
   * Scores are fetched per mediaId.
   */
  override suspend operator fun invoke() = remote.api.getMediaScores(Endpoints.Scoring.mediaScores(mediaId))
}
