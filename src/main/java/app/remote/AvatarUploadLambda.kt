/*
 * Uploads avatar bytes with one blocking PUT to the presigned URL and sends the caller's SHA-256
 * checksum as headers. ProfileRepository passes an instance to withContext as the block.
 */
package app.remote

import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.dto.AvatarPresignResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Raw PUT of the avatar bytes to the presigned URL, run on the IO dispatcher by
 * `ProfileRepository.uploadAvatar`.
 */
class AvatarUploadLambda(
    private val bytes: ByteArray,
    private val contentType: String,
    private val presignResponse: AvatarPresignResponse,
    private val checksum: String,
    private val repository: ProfileRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A content type that cannot be parsed leaves the body without a media type.
        val body = bytes.toRequestBody(contentType.toMediaTypeOrNull())
        val request =
            Request.Builder()
                .url(presignResponse.uploadUrl)
                .put(body)
                .header("Content-Type", contentType)
                .header("x-amz-checksum-algorithm", "SHA256")
                .header("x-amz-checksum-sha256", checksum)
                .build()

        // execute blocks the thread, which is why it runs on the IO dispatcher; use closes the
        // response even when the check throws.
        repository.uploadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // A non-2xx status such as 403 throws with that code, so uploadAvatar never
                // reaches its profile update.
                throw NetworkException.Http(response.code, null, "Avatar upload failed")
            }
        }
    }
}
