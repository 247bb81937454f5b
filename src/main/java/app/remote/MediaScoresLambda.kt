package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class MediaScoresLambda(private val remote: ListRepository, private val mediaId: String) {
  /**
   * Scores are fetched per mediaId, and the result is returned as Any.
   */
  suspend operator fun invoke(): Any = remote.api.getMediaScores(Endpoints.Scoring.mediaScores(mediaId))
}
