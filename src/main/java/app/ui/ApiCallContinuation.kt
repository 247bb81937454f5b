/*
 * Adapts typed request objects to each receiver's `api` property through extension functions,
 * mostly passing them straight through and returning the raw response. `searchMedia` normalises
 * the query text and spreads the request into positional arguments. `submitNewsConsentFlow` runs
 * in order: it fetches a token, reads the form state, submits the consent, and then marks the user
 * as signed in.
 */
package app.ui

import android.content.Context
import app.remote.MediaRemoteSource
import app.remote.MediaRepository
import app.remote.ProfileRepository
import app.remote.ServiceBundle
import app.ui4.AuthViewModel2
import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.remote.dto.AvatarPresignResponse
import com.dalvario.syrovio.data.remote.dto.CompleteOnboardingRequest
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import com.dalvario.syrovio.data.remote.dto.SourcePreviewRequest
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitRequest

suspend fun MediaRemoteSource.searchMedia(query: MediaSearchRequest): Any? {
    // Trimming makes a whitespace-only query such as "   " empty, so it is sent as null, while "
    // cats " is sent as "cats".
    val trimmed = query.query.trim().toString()
    // A blank query is sent as no query at all
    val qText = if (trimmed.length == 0) null else trimmed
    // The arguments are positional, so their order must match the api method's parameter order.
    // Filter collections are copied to lists, and the sort is sent as its wire value.
    return this.api.searchMedia(
        qText,
        query.levels.toList(),
        query.categories.toList(),
        query.tags.toList(),
        query.platforms.toList(),
        query.sort.wire,
        query.page,
        query.pageSize
    )
}

suspend fun MediaRepository.previewSource(source: String): Any? {
    return this.api.previewSource(SourcePreviewRequest(source))
}

suspend fun MediaRepository.submitContentReport(request: CreateReportRequest): Any? {
    return this.api.submitContentReport(request)
}

suspend fun ProfileRepository.completeOnboarding(request: CompleteOnboardingRequest) {
    this.api.completeOnboarding(request)
}

suspend fun ProfileRepository.updatePreferences(request: UpdatePreferencesRequest): Any? {
    return this.api.updatePreferences(request)
}

suspend fun ProfileRepository.updateProfile(update: UpdateProfileRequest): Any? {
    return this.api.updateProfile(update)
}

suspend fun ProfileRepository.applyAvatar(upload: AvatarPresignResponse): Any? {
    // The update carries only the avatar URL from the presign response; every other field is left
    // at the request's defaults.
    return this.api.updateProfile(UpdateProfileRequest(avatarUrl = upload.avatarUrl))
}

suspend fun ServiceBundle.initWordRecording(word: String): Any? {
    return this.api.initWordRecording(WordRecordingInitRequest(word))
}

suspend fun AuthViewModel2.submitNewsConsentFlow(app: Context) {
    // The token is fetched before the form is read, so the consent reflects the form state after
    // the fetch returns.
    val data = this.googleSignInClient.fetchToken(app)
    val referralCode = this.formState.value.referralCode
    val uiState = this.formState.value
    this.authRepository.submitNewsConsent(
        data, referralCode,
        NewsConsentRequest(
            uiState.newsConsent,
            uiState.newsConsent,
            (if (uiState.showPromotions) uiState.promotionsConsent else uiState.newsConsent),
            "2026-10"
        )
    )
    // Set only after the consent call returns; an exception leaves the signed-in flag unchanged.
    this.signedInState.value = true
}
