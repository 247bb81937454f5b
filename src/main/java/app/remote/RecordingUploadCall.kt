/*
 * Sends a PUT of a local file to the given URL using the ListRepository's upload client, and
 * throws NetworkException.Http with the response code on any unsuccessful status.
 */
package app.remote

import com.dalvario.syrovio.data.remote.NetworkException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class RecordingUploadCall(
    private val file: File,
    private val contentType: String,
    private val url: String,
    private val client: ListRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val body = file.asRequestBody(contentType.toMediaTypeOrNull())
        val request = Request.Builder()
            .url(url)
            .method("PUT", body)
            .build()
        // execute() blocks the calling thread, and use closes the response even when the exception
        // is thrown.
        client.uploadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw NetworkException.Http(response.code, null, "Recording upload failed")
            }
        }
    }
}
