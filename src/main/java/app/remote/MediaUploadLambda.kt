/*
 * Uploads a file's bytes in a single PUT to a URL returned by the server, and throws rather than
 * returning a result.
 */
package app.remote

import com.dalvario.syrovio.data.remote.NetworkException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// 媒体文件上传（PUT 直传）
class MediaUploadLambda(private val uploadUrl: String, private val file: File, private val mimeType: String, private val client: MediaUploadRepository) {
  suspend operator fun invoke() {
        // Any scheme other than http or https fails with IllegalArgumentException before a request
        // is built.
        require(uploadUrl.startsWith("http://") || uploadUrl.startsWith("https://")) {
            "Server returned an invalid upload URL"
        }
        val request = Request.Builder()
            .url(uploadUrl)
            .put(file.asRequestBody(mimeType.toMediaTypeOrNull()))
            .build()
        // execute blocks the calling thread, and use closes the response; a code outside 200–299
        // becomes NetworkException.Http.
        client.uploadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw NetworkException.Http(response.code, null, "Upload failed")
        }
    }
}
