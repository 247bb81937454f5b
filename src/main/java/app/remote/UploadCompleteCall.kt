package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.UploadCompleteRequest
import com.dalvario.syrovio.data.remote.dto.UploadPresignResponse
import kotlin.jvm.internal.Ref

class UploadCompleteCall(
    private val uploader: MediaUploadRepository,
    private val response: UploadPresignResponse,
    private val uploadKey: String,
    private val title: String?,
    private val description: String?,
    private val flagHolder: Ref.BooleanRef,
    private val isPublic: Boolean,
) {
    /**
     * Blank title or description becomes null, and only title is trimmed. flagHolder is read at
     * call time, so splitByAi is only ever true or null, and isPublic only false or null.
     */
    suspend operator fun invoke() = uploader.api.completeUpload(
        Endpoints.Media.uploadComplete(response.sourceId),
        UploadCompleteRequest(
            uploadKey = uploadKey,
            title = title?.trim()?.takeIf { it.isNotEmpty() },
            description = description?.takeIf { it.isNotBlank() },
            splitByAi = true.takeIf { flagHolder.element },
            isPublic = false.takeIf { !isPublic },
        )
    )
}
