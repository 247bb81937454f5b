package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.ThumbnailPresignRequest
import com.dalvario.syrovio.scoring.local.FileChecksumCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.OkHttpClient

internal class MediaUploadRepository(
    val api: ApiService,
    val uploadClient: OkHttpClient,
    private val gson: Gson,
) {
        suspend fun uploadMedia(
        file: File,
        mediaType: String,
        contentType: String,
        originalName: String,
        title: String,
        thumbnailFile: File?,
        thumbnailContentType: String,
        isPublic: Boolean,
        onStage: (UploadStage) -> Unit,
    ): UploadCompleteResponse {
        // The presign request runs first, and its sourceId and uploadUrl drive every later step.
        val body = apiCall(gson, RemoteRequestCoroutine(this, mediaType, contentType, file))
        var hasThumb = false
        // The thumbnail goes up before the main file, so hasThumb becomes true only after its PUT
        // returns.
        if (thumbnailFile != null) {
            onStage(UploadStage.THUMBNAIL)
            val thumb = apiCall(gson) {
                api.presignThumbnail(
                    Endpoints.Media.uploadThumbnailUrl(body.sourceId),
                    ThumbnailPresignRequest(thumbnailContentType, thumbnailFile.length()),
                )
            }
            withContext(Dispatchers.IO) {
                MediaUploadLambda(thumb.uploadUrl, thumbnailFile, thumbnailContentType, this@MediaUploadRepository).invoke()
            }
            hasThumb = true
        }
        onStage(UploadStage.UPLOADING)
        // The blocking upload runs on the IO dispatcher so the caller's thread is not held.
        withContext(Dispatchers.IO) {
            MediaUploadLambda(body.uploadUrl, file, contentType, this@MediaUploadRepository).invoke()
        }
        onStage(UploadStage.HASHING)
        // The hash is computed after the upload from the same local file and is sent with the
        // completion call.
        val sha256 = withContext(Dispatchers.IO) { FileChecksumCoroutine(file, 2).invoke() }
        onStage(UploadStage.FINALIZING)
        return apiCall(
            gson,
            UploadCompleteCall(
                this,
                body,
                sha256,
                originalName,
                title,
                hasThumb,
                isPublic,
            ),
        )
    }
}
