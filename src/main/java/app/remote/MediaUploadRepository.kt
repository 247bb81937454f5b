/*
 * Uploads one media file in a fixed order: request an upload target, optionally presign and upload
 * a thumbnail, upload the main file, compute a checksum, then send a completion call. Both file
 * uploads and the checksum run on the IO dispatcher. onProgress sees THUMBNAIL only when a
 * thumbnail is given, then always UPLOADING, VERIFYING and FINISHING.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.ThumbnailPresignRequest
import com.dalvario.syrovio.data.remote.dto.UploadCompleteResponse
import app.library.UploadState
import com.dalvario.syrovio.scoring.local.FileChecksumCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.OkHttpClient

class MediaUploadRepository(
    val api: ApiService,
    val uploadClient: OkHttpClient,
    private val gson: Gson,
) {
        suspend fun uploadMedia(
        file: File,
        displayName: String,
        mimeType: String,
        title: String,
        language: String,
        thumbnailFile: File?,
        thumbnailMimeType: String,
        autoTranscribe: Boolean,
        onProgress: (UploadState) -> Unit,
    ): UploadCompleteResponse {
        // This must come first because body supplies the sourceId for the thumbnail presign URL,
        // the uploadUrl for the main file, and the data for the completion call.
        val body = apiCall(gson) { remoteRequest(displayName, mimeType, file) }
        // Set only after the thumbnail upload returns without throwing, and passed to the
        // completion call.
        var hasThumb = false
        if (thumbnailFile != null) {
            onProgress(UploadState.THUMBNAIL)
            val thumb = apiCall(gson) {
                api.presignThumbnail(
                    Endpoints.Media.uploadThumbnailUrl(body.sourceId),
                    ThumbnailPresignRequest(thumbnailMimeType, thumbnailFile.length()),
                )
            }
            withContext(Dispatchers.IO) {
                MediaUploadLambda(thumb.uploadUrl, thumbnailFile, thumbnailMimeType, this@MediaUploadRepository).invoke()
            }
            hasThumb = true
        }
        onProgress(UploadState.UPLOADING)
        withContext(Dispatchers.IO) {
            MediaUploadLambda(body.uploadUrl, file, mimeType, this@MediaUploadRepository).invoke()
        }
        onProgress(UploadState.VERIFYING)
        // The checksum is read from the local file after the upload, and the cast throws if the
        // coroutine returns a non-String.
        val sha256 = withContext(Dispatchers.IO) { FileChecksumCoroutine(2, file).invoke() as String }
        onProgress(UploadState.FINISHING)
        return apiCall(
            gson,
            UploadCompleteCall(
                this,
                body,
                sha256,
                title,
                language,
                hasThumb,
                autoTranscribe,
            ),
        )
    }
}
