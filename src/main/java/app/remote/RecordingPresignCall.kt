package app.remote

import com.dalvario.syrovio.data.remote.dto.RecordingPresignRequest

class RecordingPresignCall(
    private val repository: RecordingRepository,
    private val contentType: String,
    private val fileSize: Int,
    private val fileName: String,
) {
    /**
     * Arguments are positional, so contentType, fileSize and fileName must keep the request
     * constructor's parameter order.
     */
    suspend operator fun invoke() = repository.api.presignRecording(
        RecordingPresignRequest(
            contentType,
            fileSize,
            fileName,
        )
    )
}
