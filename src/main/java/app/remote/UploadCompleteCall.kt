package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.UploadCompleteRequest
import com.dalvario.syrovio.data.remote.dto.UploadCompleteResponse
import com.dalvario.syrovio.data.remote.dto.UploadPresignResponse

class UploadCompleteCall(
    private val uploader: MediaUploadRepository,
    private val response: UploadPresignResponse,
    private val sha256: String,
    private val title: String?,
    private val language: String?,
    private val thumbnailUploaded: Boolean,
    private val autoTranscribe: Boolean,
) : suspend () -> UploadCompleteResponse {
    /**
     * Blank title or language becomes null, and only title is trimmed. thumbnailUploaded is only
     * ever sent as true or left out, and autoTranscribe only as false or left out.
     */
    override suspend operator fun invoke() = uploader.api.completeUpload(
        Endpoints.Media.uploadComplete(response.sourceId),
        UploadCompleteRequest(
            sha256 = sha256,
            title = title?.trim()?.takeIf { it.isNotEmpty() },
            language = language?.takeIf { it.isNotBlank() },
            thumbnailUploaded = true.takeIf { thumbnailUploaded },
            autoTranscribe = false.takeIf { !autoTranscribe },
        )
    )
}
