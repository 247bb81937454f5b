package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.ApiUserProfile
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.AvatarPresignResponse
import com.dalvario.syrovio.data.remote.dto.PreferencesResponse
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Holds the api, upload client and Gson that the call lambdas read.
 */
class ProfileRepository(
    val api: ApiService,
    val uploadClient: OkHttpClient,
    val gson: Gson,
) {

    suspend fun fetchProfile(): UserProfile =
        apiCall(gson) { ProfileCalls(this, 0).call() as ApiUserProfile }.toUserProfile()

    suspend fun fetchSelfProfile(): UserProfile =
        apiCall(gson) { ProfileCalls(this, 2).call() as ApiUserProfile }.toUserProfile()

    /**
     * Returns the un-mapped API DTO rather than a UI model.
     */
    suspend fun fetchRawPreferences(): PreferencesResponse =
        apiCall(gson) { ProfileCalls(this, 3).call() as PreferencesResponse }

    suspend fun deleteAccount() {
        apiCall(gson) { ProfileCalls(this, 1).call() }
    }

    suspend fun updateProfile(request: UpdateProfileRequest): UserProfile =
        apiCall(gson) { api.updateProfile(request) }.toUserProfile()

    /**
     * Requests a presigned URL, PUTs the bytes to it on the IO dispatcher, then makes the
     * follow-up profile call with the presign response.
     */
    suspend fun uploadAvatar(
        bytes: ByteArray,
        contentType: String,
        originalFileName: String,
        sha256Base64: String,
    ): UserProfile {
        // Order matters: the presign response supplies the upload URL and is also passed to the
        // final profile call.
        val presignResponse =
            apiCall<AvatarPresignResponse>(gson) {
                remoteRequest(contentType, bytes, originalFileName)
            }
        // The blocking PUT runs on IO; a failed upload throws here, so the profile call never
        // runs.
        withContext(Dispatchers.IO, AvatarUploadLambda(bytes, contentType, presignResponse, sha256Base64, this))
        // The profile returned comes from this follow-up call's response, which sets only the
        // avatar URL.
        return apiCall(gson) { api.updateProfile(UpdateProfileRequest(avatarUrl = presignResponse.avatarUrl)) }
            .toUserProfile()
    }
}
