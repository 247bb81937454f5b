/*
 * Declares the Retrofit contract for the app's backend. Each suspend method stands for one HTTP
 * call. Fixed paths are relative and start with a service prefix such as identity, account,
 * discovery, media, scoring, vocabulary, dictionary, analytics or billing. Many methods take a
 * caller-built @Url string instead, so ids and the full path are assembled outside this interface.
 * Request and response types are turned into JSON and back by the converter the Retrofit instance
 * is built with, and @Query values are appended to whichever URL is used. The interface keeps no
 * state; any order between calls is left to its callers.
 */
package com.dalvario.syrovio.data.remote

import com.google.gson.JsonObject
import com.dalvario.syrovio.data.model.Achievement
import com.dalvario.syrovio.data.model.ApiUserProfile
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.ClientVersionGate
import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.model.CreateReportResponse
import com.dalvario.syrovio.data.model.CurationRequest
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.Feedback
import com.dalvario.syrovio.data.model.GoogleVerifyResult
import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.model.MediaHistorySegment
import com.dalvario.syrovio.data.model.MediaRequest
import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.model.Payment
import com.dalvario.syrovio.data.model.ReferralCodeResponse
import com.dalvario.syrovio.data.model.ReferralHistory
import com.dalvario.syrovio.data.model.ReferralReward
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.SegmentWords
import com.dalvario.syrovio.data.model.SegmentsPreview
import com.dalvario.syrovio.data.model.SessionSummary
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.SubmitFeedbackRequest
import com.dalvario.syrovio.data.model.WeeklyReportDay
import com.dalvario.syrovio.data.remote.dto.ApiMediaItem
import com.dalvario.syrovio.data.remote.dto.AuthTokens
import com.dalvario.syrovio.data.remote.dto.AvatarPresignRequest
import com.dalvario.syrovio.data.remote.dto.AvatarPresignResponse
import com.dalvario.syrovio.data.remote.dto.CancelSubscriptionRequest
import com.dalvario.syrovio.data.remote.dto.CompleteOnboardingRequest
import com.dalvario.syrovio.data.remote.dto.ContinueItemDto
import com.dalvario.syrovio.data.remote.dto.CookieMeta
import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest
import com.dalvario.syrovio.data.remote.dto.DeviceScoreResponse
import com.dalvario.syrovio.data.remote.dto.DeviceWordScoreRequest
import com.dalvario.syrovio.data.remote.dto.GoogleOAuthRequest
import com.dalvario.syrovio.data.remote.dto.GooglePurchaseVerifyRequest
import com.dalvario.syrovio.data.remote.dto.LoginRequest
import com.dalvario.syrovio.data.remote.dto.ManageLinkResponse
import com.dalvario.syrovio.data.remote.dto.MediaRequestCreate
import com.dalvario.syrovio.data.remote.dto.PasswordResetRequest
import com.dalvario.syrovio.data.remote.dto.PlaybackResponse
import com.dalvario.syrovio.data.remote.dto.PreferencesResponse
import com.dalvario.syrovio.data.remote.dto.QuickAddCardRequest
import com.dalvario.syrovio.data.remote.dto.QuickAddCardResponse
import com.dalvario.syrovio.data.remote.dto.RecommendedItemDto
import com.dalvario.syrovio.data.remote.dto.RecordingCompleteRequest
import com.dalvario.syrovio.data.remote.dto.RecordingPresignRequest
import com.dalvario.syrovio.data.remote.dto.RecordingPresignResponse
import com.dalvario.syrovio.data.remote.dto.ReferralSourceRequest
import com.dalvario.syrovio.data.remote.dto.RejectCurationRequest
import com.dalvario.syrovio.data.remote.dto.RetryDownloadRequest
import com.dalvario.syrovio.data.remote.dto.SaveSegmentsRequest
import com.dalvario.syrovio.data.remote.dto.SaveSegmentsResponse
import com.dalvario.syrovio.data.remote.dto.ScoreRequest
import com.dalvario.syrovio.data.remote.dto.ScoreRequestResponse
import com.dalvario.syrovio.data.remote.dto.ScoringRequestRow
import com.dalvario.syrovio.data.remote.dto.SegmentScoreDto
import com.dalvario.syrovio.data.remote.dto.SignupRequest
import com.dalvario.syrovio.data.remote.dto.SourcePreviewRequest
import com.dalvario.syrovio.data.remote.dto.SourcePreviewResponse
import com.dalvario.syrovio.data.remote.dto.SourcesSubmitResponse
import com.dalvario.syrovio.data.remote.dto.TelemetryBatchRequest
import com.dalvario.syrovio.data.remote.dto.ThumbnailPresignRequest
import com.dalvario.syrovio.data.remote.dto.ThumbnailPresignResponse
import com.dalvario.syrovio.data.remote.dto.TranscribeRequest
import com.dalvario.syrovio.data.remote.dto.TranscriptionLanguage
import com.dalvario.syrovio.data.remote.dto.TrendingItemDto
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import com.dalvario.syrovio.data.remote.dto.UploadCompleteRequest
import com.dalvario.syrovio.data.remote.dto.UploadCompleteResponse
import com.dalvario.syrovio.data.remote.dto.UploadPresignRequest
import com.dalvario.syrovio.data.remote.dto.UploadPresignResponse
import com.dalvario.syrovio.data.remote.dto.UsageSnapshot
import com.dalvario.syrovio.data.remote.dto.VerifyEmailRequest
import com.dalvario.syrovio.data.remote.dto.WordPracticeRequest
import com.dalvario.syrovio.data.remote.dto.WordPracticeResponse
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitRequest
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitResponse
import com.dalvario.syrovio.data.remote.dto.WordScoreDto
import com.dalvario.syrovio.data.remote.dto.WordScoreRequest
import com.dalvario.syrovio.data.remote.dto.WordScoreRequestResponse
import com.dalvario.syrovio.data.remote.dto.WordScoringRequestRow
import com.dalvario.syrovio.data.remote.dto.WordUsageSnapshot
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every method suspends until the response arrives. For every return type except Response<T>,
 * Retrofit throws HttpException on a non-2xx status. Network failures surface as thrown exceptions
 * rather than null results.
 */
interface ApiService {

    // -------------------------------------------------------------------------
    // Auth (identity/v2/public/api/auth/*)
    // -------------------------------------------------------------------------

    @Headers("X-Skip-Auth: 1")
    @POST("identity/v2/public/api/auth/signup")
    suspend fun signup(@Body body: SignupRequest): AuthTokens

    /**
     * Like signup, this carries the X-Skip-Auth: 1 header and returns AuthTokens parsed from the
     * body. A rejected login arrives as an HttpException, not as a null or empty token object.
     */
    @Headers("X-Skip-Auth: 1")
    @POST("identity/v2/public/api/auth/login")
    suspend fun login(@Body body: LoginRequest): AuthTokens

    /**
     * Declares no return type, so the result is Unit and any response body is ignored. Success is
     * only the absence of an exception, and a non-2xx status is still thrown.
     */
    @Headers("X-Skip-Auth: 1")
    @POST("identity/v2/public/api/auth/password/reset/request")
    suspend fun requestPasswordReset(@Body body: PasswordResetRequest)

    /**
     * Public like the other calls in this block, marked with X-Skip-Auth. It sends
     * GoogleOAuthRequest as the body and returns the same AuthTokens type as signup and login.
     */
    @Headers("X-Skip-Auth: 1")
    @POST("identity/v2/public/api/auth/oauth/google")
    suspend fun oauthGoogle(@Body body: GoogleOAuthRequest): AuthTokens

    // -------------------------------------------------------------------------
    // User profile (account/v2/api/me)
    // -------------------------------------------------------------------------

    @GET("account/v2/api/me")
    suspend fun getMe(): ApiUserProfile

    /**
     * Posts under the same account/v2/api/me root that getMe reads and returns Unit. Unlike the
     * auth calls above, it carries no X-Skip-Auth header.
     */
    @POST("account/v2/api/me/onboarding")
    suspend fun completeOnboarding(@Body body: CompleteOnboardingRequest)

    // -------------------------------------------------------------------------
    // Streak, achievements and daily challenge
    // -------------------------------------------------------------------------

    @GET("discovery/v2/api/me/streak")
    suspend fun getStreak(): StreakSummary

    /**
     * Comes from the account service, while streak and daily challenge sit under discovery. The
     * achievements arrive wrapped in ListResponse rather than as a bare array.
     */
    @GET("account/v2/api/me/achievements")
    suspend fun getAchievements(): ListResponse<Achievement>

    /**
     * Returns a single DailyChallenge object, not a list, from the discovery service's me path.
     */
    @GET("discovery/v2/api/me/daily-challenge")
    suspend fun getDailyChallenge(): DailyChallenge

    // -------------------------------------------------------------------------
    // Preferences (account/v2/api/me/preferences)
    // -------------------------------------------------------------------------

    @GET("account/v2/api/me/preferences")
    suspend fun getPreferences(): PreferencesResponse

    /**
     * A PATCH to the very path getPreferences reads. It returns a PreferencesResponse, so a caller
     * can use the server's copy after an update instead of fetching again.
     */
    @PATCH("account/v2/api/me/preferences")
    suspend fun updatePreferences(@Body body: UpdatePreferencesRequest): PreferencesResponse

    // -------------------------------------------------------------------------
    // Scoring recordings
    // -------------------------------------------------------------------------

    @POST("scoring/v2/api/recordings")
    suspend fun presignRecording(@Body body: RecordingPresignRequest): RecordingPresignResponse

    @POST
    suspend fun completeRecording(
        @Url url: String,
        @Body body: RecordingCompleteRequest,
    )

    /**
     * The body is a raw Gson JsonObject, so the request shape is whatever the caller builds and no
     * DTO enforces its fields. Only the reply is typed, as DeviceScoreResponse.
     */
    @POST
    suspend fun recordDeviceScore(
        @Url url: String,
        @Body body: JsonObject,
    ): DeviceScoreResponse

    // -------------------------------------------------------------------------
    // Analytics / telemetry (analytics/v2/api/telemetry/events)
    // -------------------------------------------------------------------------

    @POST("analytics/v2/api/telemetry/events")
    suspend fun postTelemetry(@Body body: TelemetryBatchRequest)

    // -------------------------------------------------------------------------
    // Media sources & upload (media/v2/api/*)
    // -------------------------------------------------------------------------

    @POST("media/v2/api/sources/preview")
    suspend fun previewSource(@Body body: SourcePreviewRequest): SourcePreviewResponse

    /**
     * Shares the media/v2/api/sources root with previewSource and presignUpload. It returns a
     * SourcesSubmitResponse rather than the preview type.
     */
    @POST("media/v2/api/sources")
    suspend fun createSource(@Body body: CreateSourceRequest): SourcesSubmitResponse

    /**
     * Third call on the sources root. It returns an UploadPresignResponse, and nothing in this
     * interface passes its contents on to completeUpload; the caller carries any values across.
     */
    @POST("media/v2/api/sources/upload")
    suspend fun presignUpload(@Body body: UploadPresignRequest): UploadPresignResponse

    // -------------------------------------------------------------------------
    // Media library
    // -------------------------------------------------------------------------

    @GET("media/v2/api/media")
    suspend fun getMedia(
        @Query("status") status: String? = null,
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
    ): PageResponse<ApiMediaItem>

    @GET
    suspend fun getMediaItem(@Url url: String): ApiMediaItem

    /**
     * Per-media segment scores from a dynamic URL, wrapped in ListResponse like most list results
     * in this interface.
     */
    @GET
    suspend fun getMediaScores(@Url url: String): ListResponse<SegmentScoreDto>

    /**
     * Per-media history returned as MediaHistorySegment entries. The URL is built entirely by the
     * caller.
     */
    @GET
    suspend fun getMediaHistory(@Url url: String): ListResponse<MediaHistorySegment>

    // -------------------------------------------------------------------------
    // Segments
    // -------------------------------------------------------------------------

    @GET
    suspend fun getSegments(@Url url: String): ListResponse<Segment>

    /**
     * Mixes a dynamic URL with a query. Retrofit appends limit after whatever url already holds,
     * so a url that already has a limit parameter would send it twice.
     */
    @GET
    suspend fun getSegmentsPreview(
        @Url url: String,
        @Query("limit") limit: Int,
    ): SegmentsPreview

    /**
     * Both ints are required and always sent. For example, with fromIdx = 40 and limit = 20,
     * Retrofit appends from_idx=40&limit=20 to url, joined with & if url already has a query
     * string.
     */
    @GET
    suspend fun getSegmentsWords(
        @Url url: String,
        @Query("from_idx") fromIdx: Int,
        @Query("limit") limit: Int,
    ): ListResponse<SegmentWords>

    // Raw reference body for a segment.
    @GET
    suspend fun getSegmentReference(@Url url: String): ResponseBody

    /**
     * Posts SaveSegmentsRequest to a caller-built URL and returns the server's
     * SaveSegmentsResponse. It is the only write call in the segments block.
     */
    @POST
    suspend fun saveSegments(
        @Url url: String,
        @Body body: SaveSegmentsRequest,
    ): SaveSegmentsResponse

    // -------------------------------------------------------------------------
    // Playback
    // -------------------------------------------------------------------------

    @GET
    suspend fun getPlayback(@Url url: String): Response<PlaybackResponse>

    // -------------------------------------------------------------------------
    // Scoring requests
    // -------------------------------------------------------------------------

    @POST
    suspend fun scoreSegment(
        @Url url: String,
        @Body body: ScoreRequest,
    ): ScoreRequestResponse

    /**
     * Reads a ScoringRequestRow from a caller-built URL. Nothing here derives that URL from
     * scoreSegment's ScoreRequestResponse; the caller has to construct it.
     */
    @GET
    suspend fun getScoringRequest(@Url url: String): ScoringRequestRow

    // -------------------------------------------------------------------------
    // Transcription languages (media/v2/api/transcription/languages)
    // -------------------------------------------------------------------------

    @GET("media/v2/api/transcription/languages")
    suspend fun getTranscriptionLanguages(): ListResponse<TranscriptionLanguage>

    // -------------------------------------------------------------------------
    // Content moderation (media/v2/api/*)
    // -------------------------------------------------------------------------

    @POST("media/v2/api/media-requests")
    suspend fun createMediaRequest(@Body body: MediaRequestCreate): MediaRequest

    /**
     * When omitted, size=100 is sent. The parameter is named size here, unlike the pageSize used
     * by getMedia, getSessions and getCurationRequests.
     */
    @GET("media/v2/api/me/media-requests")
    suspend fun getMyMediaRequests(
        @Query("size") size: Int = 100,
    ): ListResponse<MediaRequest>

    /**
     * Posts a CreateReportRequest under the media service and returns a CreateReportResponse, so
     * the caller gets a typed reply rather than Unit.
     */
    @POST("media/v2/api/reports")
    suspend fun submitContentReport(@Body body: CreateReportRequest): CreateReportResponse

    // -------------------------------------------------------------------------
    // Words (vocabulary/v2/api/*)
    // -------------------------------------------------------------------------

    @POST("vocabulary/v2/api/recordings")
    suspend fun initWordRecording(@Body body: WordRecordingInitRequest): WordRecordingInitResponse

    /**
     * The vocabulary-side counterpart of scoreSegment. It posts to a caller-built URL and returns
     * a WordScoreRequestResponse.
     */
    @POST
    suspend fun scoreWord(
        @Url url: String,
        @Body body: WordScoreRequest,
    ): WordScoreRequestResponse

    /**
     * Reads a WordScoringRequestRow from a dynamic URL, mirroring getScoringRequest for words.
     */
    @GET
    suspend fun getWordScoringRequest(@Url url: String): WordScoringRequestRow

    /**
     * Unlike recordDeviceScore, the body here is a typed DeviceWordScoreRequest, and the reply is
     * a WordScoreDto rather than a dedicated response wrapper.
     */
    @POST
    suspend fun recordDeviceWordScore(
        @Url url: String,
        @Body body: DeviceWordScoreRequest,
    ): WordScoreDto

    // Vocabulary usage snapshot; scoring usage is fetched with getUsage.
    @GET("vocabulary/v2/api/me/usage")
    suspend fun getWordUsage(): WordUsageSnapshot

    // -------------------------------------------------------------------------
    // Dictionary (dictionary/v2/api/dictionary/match)
    // -------------------------------------------------------------------------

    @GET("dictionary/v2/api/dictionary/match")
    suspend fun matchDictionary(
        @Query("language") language: String,
        @Query("word") word: String,
        @Query("gloss_language") glossLanguage: String? = null,
    ): DictionaryEntry

    /**
     * A fixed-path POST under vocabulary. The WordPracticeRequest body is sent as-is and a
     * WordPracticeResponse comes back.
     */
    @POST("vocabulary/v2/api/word/practice")
    suspend fun practiceWord(@Body body: WordPracticeRequest): WordPracticeResponse

    // -------------------------------------------------------------------------
    // Thumbnail upload
    // -------------------------------------------------------------------------

    @POST
    suspend fun presignThumbnail(
        @Url url: String,
        @Body body: ThumbnailPresignRequest,
    ): ThumbnailPresignResponse

    // -------------------------------------------------------------------------
    // Deck & card management
    // -------------------------------------------------------------------------

    @POST("vocabulary/v2/api/decks/default/cards")
    suspend fun quickAddCard(@Body body: QuickAddCardRequest): QuickAddCardResponse

    // -------------------------------------------------------------------------
    // Subscription / usage (scoring/v2/api/me/* + billing/v2/api/me/*)
    // -------------------------------------------------------------------------

    @GET("scoring/v2/api/me/usage")
    suspend fun getUsage(): UsageSnapshot

    /**
     * The product defaults to "syrovio" and is always sent unless a caller overrides it.
     */
    @GET("billing/v2/api/me/billing/summary")
    suspend fun getBillingSummary(
        @Query("product") product: String = "syrovio",
    ): BillingSummary

    /**
     * When omitted, limit=50 is sent. Payments come in a ListResponse with no page number, so only
     * this single window can be requested.
     */
    @GET("billing/v2/api/me/billing/payments")
    suspend fun getPayments(
        @Query("limit") limit: Int = 50,
    ): ListResponse<Payment>

    /**
     * Takes a CancelSubscriptionRequest body. Its counterpart below, uncancelSubscription, takes
     * no body at all.
     */
    @POST("billing/v2/api/me/billing/subscription/cancel")
    suspend fun cancelSubscription(@Body body: CancelSubscriptionRequest)

    @POST("billing/v2/api/me/billing/subscription/uncancel")
    suspend fun uncancelSubscription()

    // -------------------------------------------------------------------------
    // Session history (account/v2/api/me/sessions)
    // -------------------------------------------------------------------------

    @GET("account/v2/api/me/sessions")
    suspend fun getSessions(@Query("pageSize") pageSize: Int = 10): PageResponse<SessionSummary>

    // -------------------------------------------------------------------------
    // Weekly / Monthly reports (account/v2/api/me/report/*)
    // -------------------------------------------------------------------------

    @GET("account/v2/api/me/report/weekly")
    suspend fun getWeeklyReport(): ListResponse<WeeklyReportDay>

    /**
     * Reuses the WeeklyReportDay element type for monthly data, so both reports share one
     * day-level model.
     */
    @GET("account/v2/api/me/report/monthly")
    suspend fun getMonthlyReport(): ListResponse<WeeklyReportDay>

    // -------------------------------------------------------------------------
    // Discovery (discovery/v2/api/*)
    // -------------------------------------------------------------------------

    @GET("discovery/v2/api/discover/trending")
    suspend fun getTrending(
        @Query("limit") limit: Int? = null,
        @Query("category") category: String? = null,
        @Query("level") level: String? = null,
    ): ListResponse<TrendingItemDto>

    @GET("discovery/v2/api/me/recommended")
    suspend fun getRecommended(
        @Query("limit") limit: Int? = null,
    ): ListResponse<RecommendedItemDto>

    /**
     * Same nullable-limit pattern as getRecommended: null drops the parameter from the URL
     * entirely.
     */
    @GET("discovery/v2/api/me/continue")
    suspend fun getContinue(
        @Query("limit") limit: Int? = null,
    ): ListResponse<ContinueItemDto>

    /**
     * A DELETE to a caller-built URL that returns Unit. It is the only removal call paired with
     * the discovery continue list.
     */
    @DELETE
    suspend fun removeContinue(@Url url: String)

    // -------------------------------------------------------------------------
    // Search, library filters and favorites
    // -------------------------------------------------------------------------

    @GET("discovery/v2/api/discover/search")
    suspend fun searchMedia(
        @Query("q") q: String?,
        @Query("level") level: List<String>,
        @Query("category") category: List<String>,
        @Query("tag") tag: List<String>,
        @Query("platform") platform: List<String>,
        @Query("sort") sort: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
    ): PageResponse<ApiMediaItem>

    /**
     * Returns LibraryFiltersResponse, which is referenced without an import, so it comes from this
     * same package.
     */
    @GET("discovery/v2/api/me/library/filters")
    suspend fun getLibraryFilters(): LibraryFiltersResponse

    /**
     * Every filter here is a single nullable string, unlike searchMedia's lists. Each null is
     * dropped, so calling with all defaults sends only pageNumber=0&pageSize=20.
     */
    @GET("discovery/v2/api/me/favorites")
    suspend fun getFavorites(
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
        @Query("sort") sort: String? = null,
        @Query("category") category: String? = null,
        @Query("level") level: String? = null,
        @Query("tag") tag: String? = null,
        @Query("q") q: String? = null,
    ): PageResponse<ApiMediaItem>

    /**
     * A POST with no body to a caller-built URL that returns Unit. removeFavorite below is the
     * DELETE counterpart.
     */
    @POST
    suspend fun addFavorite(@Url url: String)

    /**
     * A DELETE to a dynamic URL returning Unit. A non-2xx status, for example removing a favorite
     * the server does not have, surfaces as an HttpException.
     */
    @DELETE
    suspend fun removeFavorite(@Url url: String)

    // -------------------------------------------------------------------------
    // Discover categories & tags (discovery/v2/api/discover/*)
    // -------------------------------------------------------------------------

    @GET("discovery/v2/api/discover/categories")
    suspend fun getCategories(): ListResponse<DiscoverCategory>

    /**
     * When omitted, limit=12 is sent. Categories above take no limit at all.
     */
    @GET("discovery/v2/api/discover/tags")
    suspend fun getTags(@Query("limit") limit: Int = 12): ListResponse<DiscoverTag>

    // -------------------------------------------------------------------------
    // Discovery category and tag browse (dynamic URL)
    // -------------------------------------------------------------------------

    @GET
    suspend fun getCategoryItems(
        @Url url: String,
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
        @Query("level") level: String? = null,
    ): PageResponse<ApiMediaItem>

    /**
     * Same shape as getCategoryItems: the url selects the tag, paging defaults to pageNumber=0 and
     * pageSize=20, and a null level is left out of the query.
     */
    @GET
    suspend fun getTagItems(
        @Url url: String,
        @Query("pageNumber") pageNumber: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
        @Query("level") level: String? = null,
    ): PageResponse<ApiMediaItem>

    // -------------------------------------------------------------------------
    // Likes — like/unlike
    // -------------------------------------------------------------------------

    @POST
    suspend fun likeMedia(@Url url: String)

    /**
     * The DELETE counterpart to likeMedia. Both take the full URL from the caller and return Unit.
     */
    @DELETE
    suspend fun unlikeMedia(@Url url: String)

    // -------------------------------------------------------------------------
    // Media CRUD helpers
    // -------------------------------------------------------------------------

    @POST
    suspend fun transcribeMedia(@Url url: String, @Body body: TranscribeRequest)

    /**
     * A bodyless POST to a dynamic URL. Unlike transcribeMedia above, it sends no
     * TranscribeRequest, so Retrofit sends an empty body.
     */
    @POST
    suspend fun skipTranscription(@Url url: String)

    /**
     * Another bodyless POST returning Unit. The target is chosen entirely by the caller's url.
     */
    @POST
    suspend fun resetTranscription(@Url url: String)

    /**
     * A bodyless POST like skipTranscription and resetTranscription; all three differ only in the
     * URL the caller passes.
     */
    @POST
    suspend fun retryTranscription(@Url url: String)

    /**
     * Unlike the transcription retries, this one sends a RetryDownloadRequest body along with the
     * dynamic URL.
     */
    @POST
    suspend fun retryDownload(@Url url: String, @Body body: RetryDownloadRequest)

    /**
     * Posts an UploadCompleteRequest to a caller-built URL and returns an UploadCompleteResponse.
     * It is one of the few media helpers in this block with a typed reply.
     */
    @POST
    suspend fun completeUpload(@Url url: String, @Body body: UploadCompleteRequest): UploadCompleteResponse

    /**
     * A bodyless POST that returns a ReferralReward. It sits among the media helpers, but its URL,
     * like the others, comes entirely from the caller.
     */
    @POST
    suspend fun claimReferral(@Url url: String): ReferralReward

    /**
     * A DELETE to a dynamic URL returning Unit. As elsewhere, a failure status is thrown rather
     * than returned.
     */
    @DELETE
    suspend fun deleteMedia(@Url url: String)

    // -------------------------------------------------------------------------
    // Feedback
    // -------------------------------------------------------------------------

    @POST("account/v2/api/feedback")
    suspend fun submitFeedback(@Body body: SubmitFeedbackRequest)

    /**
     * Sends the same SubmitFeedbackRequest as submitFeedback but under account/v2/public. Unlike
     * the auth and version-gate calls, it carries no X-Skip-Auth header.
     */
    @POST("account/v2/public/api/feedback")
    suspend fun submitFeedbackPublic(@Body body: SubmitFeedbackRequest)

    /**
     * Lists the user's own feedback entries, wrapped in ListResponse.
     */
    @GET("account/v2/api/me/feedback")
    suspend fun getMyFeedback(): ListResponse<Feedback>

    // -------------------------------------------------------------------------
    // Play Billing verify endpoint (billing/v2/api/billing/google/verify)
    // -------------------------------------------------------------------------

    @POST("billing/v2/api/billing/google/verify")
    suspend fun verifyGooglePurchase(@Body body: GooglePurchaseVerifyRequest): GoogleVerifyResult

    // -------------------------------------------------------------------------
    // Account & profile
    // -------------------------------------------------------------------------

    @POST("identity/v2/api/auth/email/verify/request")
    suspend fun requestEmailVerification()

    /**
     * Posts a VerifyEmailRequest and returns Unit. requestEmailVerification above sends no body at
     * all.
     */
    @POST("identity/v2/api/auth/email/verify/confirm")
    suspend fun verifyEmail(@Body body: VerifyEmailRequest)

    /**
     * Declared as a POST with no body, yet it returns a ManageLinkResponse. Retrofit sends an
     * empty body for it.
     */
    @POST("account/v2/api/me/notification-preferences/manage-link")
    suspend fun getEmailPreferencesLink(): ManageLinkResponse

    /**
     * Returns ListResponse<CookieMeta> from the account me path. Every field comes from the server
     * reply; nothing here sends a body.
     */
    @GET("account/v2/api/me/platform-cookies")
    suspend fun getPlatformCookies(): ListResponse<CookieMeta>

    /**
     * A PATCH to account/v2/api/me, the same path getMe reads and deleteAccount deletes. It
     * returns the updated ApiUserProfile.
     */
    @PATCH("account/v2/api/me")
    suspend fun updateProfile(@Body body: UpdateProfileRequest): ApiUserProfile

    /**
     * Posts an AvatarPresignRequest and returns an AvatarPresignResponse under the account me
     * path.
     */
    @POST("account/v2/api/me/avatar/upload")
    suspend fun presignAvatar(@Body body: AvatarPresignRequest): AvatarPresignResponse

    /**
     * A DELETE to the same path getMe reads. It returns Unit, so success is only the absence of an
     * exception.
     */
    @DELETE("account/v2/api/me")
    suspend fun deleteAccount()

    // -------------------------------------------------------------------------
    // Referrals (billing/v2/api/me/referrals/*)
    // -------------------------------------------------------------------------

    @GET("billing/v2/api/me/referrals/code")
    suspend fun getReferralCode(): ReferralCodeResponse

    /**
     * Returns a ReferralHistory object directly, not a ListResponse like most collection endpoints
     * here.
     */
    @GET("billing/v2/api/me/referrals")
    suspend fun getReferrals(): ReferralHistory

    // -------------------------------------------------------------------------
    // Referral telemetry (analytics/v2/api/telemetry/referral-source)
    // -------------------------------------------------------------------------

    @POST("analytics/v2/api/telemetry/referral-source")
    suspend fun reportReferralSource(@Body body: ReferralSourceRequest)

    // -------------------------------------------------------------------------
    // Curator queue
    // -------------------------------------------------------------------------

    @GET("media/v2/api/me/curation-requests")
    suspend fun getCurationRequests(
        @Query("pageSize") pageSize: Int = 100,
    ): ListResponse<CurationRequest>

    /**
     * A bodyless POST to a caller-built URL that returns the resulting CurationRequest, so the
     * caller can replace its copy from the reply.
     */
    @POST
    suspend fun acceptCuration(@Url url: String): CurationRequest

    /**
     * Same return as acceptCuration, but it also sends a RejectCurationRequest body along with the
     * dynamic URL.
     */
    @POST
    suspend fun rejectCuration(
        @Url url: String,
        @Body body: RejectCurationRequest,
    ): CurationRequest

    // -------------------------------------------------------------------------
    // Client version gate (public; X-Skip-Auth)
    // -------------------------------------------------------------------------

    /**
     * Public client-version gate fetched from a dynamic URL. X-Skip-Auth lets the
     * request go out without auth tokens.
     */
    @GET
    @Headers("X-Skip-Auth: 1")
    suspend fun getClientVersionGate(
        @Url url: String,
    ): ClientVersionGate
}
