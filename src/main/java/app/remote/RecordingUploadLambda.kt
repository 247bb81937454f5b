/*
 * Uploads a recording file with one blocking PUT to a presigned URL through the bundle's upload
 * client, and throws on failure.
 */
package app.remote

import com.dalvario.syrovio.data.remote.NetworkException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * PUT of the recording file to the presigned upload URL.
 */
class RecordingUploadLambda(
    private val audioFile: java.io.File,
    private val contentType: String,
    private val uploadUrl: String,
    private val vocabulary: ServiceBundle,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The file is streamed as the body rather than read into memory first.
        val body = audioFile.asRequestBody(contentType.toMediaTypeOrNull())
        val request =
            Request.Builder()
                .url(uploadUrl)
                .put(body)
                .build()

        // execute blocks the thread; use closes the response whether the call succeeds or throws.
        vocabulary.uploadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw NetworkException.Http(response.code, null, "Recording upload failed")
            }
        }
    }
}
