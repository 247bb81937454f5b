/*
 * Uploads a recorded segment and starts scoring in strict sequence. It requests a presigned
 * upload, uploads the file on the IO dispatcher, and confirms completion with the file's size and
 * hash. It then requests a segment score and begins listening for the result. scoringStage moves
 * through COMPLETING, SCORING and WAITING as each step finishes, and any non-cancellation failure
 * becomes an error message.
 */
package app.practice.ui2

import app.practice2.PracticeUi
import app.remote.RecordingCompleteLambda
import app.remote.RecordingPresignCall
import app.remote.RecordingUploadCall
import app.remote.SegmentScoreCall
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.RecordingPresignResponse
import com.dalvario.syrovio.data.remote.dto.ScoreRequestResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

class SubmitRecording(
    private val viewModel: PracticeViewModel,
    private val segment: Segment,
    private val durationMs: Int,
    private val contentType: String,
    private val audioFile: File,
    private val sizeBytes: Long,
    private val sha256: String
) : SuspendOwner {
    override suspend fun run() {
        val state = viewModel.state
        val repo = viewModel.recordingRepository
        try {
            val presign = apiCall(repo.gson, RecordingPresignCall(repo, segment.id, durationMs, contentType)) as RecordingPresignResponse
            // The upload does blocking file and network I/O, so it runs on Dispatchers.IO.
            withContext(Dispatchers.IO, RecordingUploadCall(audioFile, contentType, presign.uploadUrl, repo))
            state.update { it.copy(scoringStage = ScoringStep.COMPLETING) }
            apiCall(repo.gson, RecordingCompleteLambda(repo, presign.recordingId, sizeBytes, sha256))

            state.update { it.copy(scoringStage = ScoringStep.SCORING) }
            val response = apiCall(repo.gson, SegmentScoreCall(repo, segment.id, presign.recordingId)) as ScoreRequestResponse
            state.update { it.copy(scoringStage = ScoringStep.WAITING) }
            // These ids and the start time are stored on the view model before startScoreListening
            // is called, so they are already set when listening begins.
            viewModel.pendingRequestId = response.requestId
            viewModel.currentSegmentId = segment.id
            viewModel.scoringStartedAt = System.currentTimeMillis()
            viewModel.startScoreListening(response.requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only HTTP failures pass a status code; every other exception passes null.
            viewModel.setError(PracticeUi.scoringErrorResId((e as? NetworkException.Http)?.code, notifyUpgradeOnPro = false))
        }
    }
}
