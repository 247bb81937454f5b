package app.remote

import com.dalvario.syrovio.data.remote.dto.AvatarPresignRequest
import com.dalvario.syrovio.data.remote.dto.GoogleOAuthRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import com.dalvario.syrovio.data.remote.dto.GooglePurchaseVerifyRequest
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import com.dalvario.syrovio.data.remote.dto.QuickAddCardRequest
import com.dalvario.syrovio.data.remote.dto.UploadPresignRequest
import java.io.File
import text.TextUtils2

/**
 * Sends a Google OAuth sign-in request.
 */
suspend fun AuthRepository.remoteRequest(userId: String, detail: String, payload: NewsConsentRequest) =
    api.oauthGoogle(GoogleOAuthRequest(userId, detail, payload))

/**
 * Verifies a Google purchase.
 */
suspend fun PagedListFetcher.remoteRequest(userId: String, detail: String, payload: GoogleProductType) =
    api.verifyGooglePurchase(GooglePurchaseVerifyRequest(userId, detail, payload))

/**
 * Matches a dictionary entry.
 *
 * [detail] is normalized with [TextUtils2.normalize]; a null or blank [payload] is sent as null.
 */
suspend fun DictionaryLookup.remoteRequest(userId: String, detail: String, payload: String?) =
    api.matchDictionary(userId, TextUtils2.normalize(detail), payload?.takeIf { it.isNotBlank() })

/**
 * Requests a presigned avatar upload sized to [payload].
 */
suspend fun ProfileRepository.remoteRequest(userId: String, payload: ByteArray, detail: String) =
    api.presignAvatar(AvatarPresignRequest(userId, payload.size.toLong(), detail))

/**
 * Requests a presigned upload sized to the [payload] file.
 */
suspend fun MediaUploadRepository.remoteRequest(userId: String, detail: String, payload: File) =
    api.presignUpload(UploadPresignRequest(userId, detail, payload.length()))

/**
 * Quickly adds a card.
 *
 * [detail] is normalized with [TextUtils2.normalize] before the call.
 */
suspend fun ServiceBundle.remoteRequest(userId: String, detail: String, payload: String) =
    api.quickAddCard(QuickAddCardRequest(userId, TextUtils2.normalize(detail), payload))
