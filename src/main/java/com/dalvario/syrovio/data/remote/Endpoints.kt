/*
 * Gathers the server's REST paths into nested objects by backend service, as constants and small
 * functions that build paths with IDs, next to absolute origins for the socket and app downloads.
 * Each relative path starts with a service prefix, has no leading slash, and is joined to BASE_URL
 * by the caller. The functions splice their arguments into the path as given, with no encoding, so
 * callers must pass IDs and slugs that are already path-safe. Nothing here holds state: the
 * constants are fixed at compile time, and each function call builds a new string.
 */
package com.dalvario.syrovio.data.remote

/**
 * API paths, relative to [BASE_URL].
 */
object Endpoints {
    /**
     * Ends with a slash while every relative path below lacks a leading one, so plain joining
     * gives exactly one separator between host and path.
     */
    const val BASE_URL = "https://api.service.example/"

    // Android distribution origins.
    const val APP_NAME = "SyroVio"
    /**
     * Absolute addresses, not resolved against BASE_URL, and on origins separate from the API
     * host.
     */
    const val APK_DOWNLOAD_URL = "https://dl.service.example/android/download"
    const val WEB_DOWNLOAD_URL = "https://www.web.example/download/"

    /**
     * The wss scheme means a TLS WebSocket connection; like the download links, it stands apart
     * from BASE_URL.
     */
    const val WS_URL = "wss://ws.service.example/v2/session"

    /**
     * Login, signup, refresh, both OAuth routes and password reset sit under a "public" segment,
     * while the two email verification paths do not, so the two groups must not be swapped.
     */
    object Identity {
        const val LOGIN = "identity/v2/public/api/auth/login"
        const val SIGNUP = "identity/v2/public/api/auth/signup"
        const val REFRESH = "identity/v2/public/api/auth/refresh"
        const val OAUTH_APPLE = "identity/v2/public/api/auth/oauth/apple"
        const val OAUTH_GOOGLE = "identity/v2/public/api/auth/oauth/google"
        const val EMAIL_VERIFY_CONFIRM = "identity/v2/api/auth/email/verify/confirm"
        const val EMAIL_VERIFY_REQUEST = "identity/v2/api/auth/email/verify/request"
        const val PASSWORD_RESET_REQUEST = "identity/v2/public/api/auth/password/reset/request"
        const val PASSWORD_RESET_CONFIRM = "identity/v2/public/api/auth/password/reset/confirm"
    }

    object Account {
        const val ME = "account/v2/api/me"
        const val PREFERENCES = "account/v2/api/me/preferences"
        const val ONBOARDING = "account/v2/api/me/onboarding"
        const val ANNOUNCEMENTS = "account/v2/api/announcements"
        const val SESSIONS = "account/v2/api/me/sessions"
        const val ACHIEVEMENTS = "account/v2/api/me/achievements"
        const val AVATAR_UPLOAD = "account/v2/api/me/avatar/upload"
        const val PLATFORM_COOKIES = "account/v2/api/me/platform-cookies"
        const val FEEDBACK = "account/v2/api/feedback"
        const val FEEDBACK_MINE = "account/v2/api/me/feedback"
        /** Public contact form. */
        const val FEEDBACK_PUBLIC = "account/v2/public/api/feedback"
        const val REPORT_WEEKLY = "account/v2/api/me/report/weekly"
        const val REPORT_MONTHLY = "account/v2/api/me/report/monthly"
        const val EMAIL_PREFERENCES_LINK = "account/v2/api/me/notification-preferences/manage-link"
        /**
         * Extends ANNOUNCEMENTS, so announcementDismiss("a1") gives
         * "account/v2/api/announcements/a1/dismiss".
         */
        fun announcementDismiss(id: String) = "account/v2/api/announcements/$id/dismiss"
    }

    object Billing {
        const val SUMMARY = "billing/v2/api/me/billing/summary"
        const val CHECKOUT = "billing/v2/api/billing/checkout"
        /**
         * Appends "session/<id>" to CHECKOUT, so checkoutSession("s1") gives
         * "billing/v2/api/billing/checkout/session/s1".
         */
        fun checkoutSession(id: String) = "billing/v2/api/billing/checkout/session/$id"
        const val PORTAL = "billing/v2/api/billing/portal"
        const val PAYMENTS = "billing/v2/api/me/billing/payments"
        // Self-serve subscription management.
        const val SUB_CANCEL = "billing/v2/api/me/billing/subscription/cancel"
        const val SUB_UNCANCEL = "billing/v2/api/me/billing/subscription/uncancel"
        const val SUB_CHANGE_PLAN = "billing/v2/api/me/billing/subscription/change-plan"
        const val GOOGLE_VERIFY = "billing/v2/api/billing/google/verify"
        const val REFERRALS = "billing/v2/api/me/referrals"
        const val REFERRALS_CODE = "billing/v2/api/me/referrals/code"
        /**
         * Extends REFERRALS with the reward ID and "claim", so claimReferral("r9") gives
         * "billing/v2/api/me/referrals/r9/claim".
         */
        fun claimReferral(rewardId: String) = "billing/v2/api/me/referrals/$rewardId/claim"
    }

    object Media {
        const val MEDIA_REQUESTS = "media/v2/api/media-requests"
        const val MY_MEDIA_REQUESTS = "media/v2/api/me/media-requests"
        const val MY_CURATION_REQUESTS = "media/v2/api/me/curation-requests"
        fun curationAccept(id: String) = "media/v2/api/me/curation-requests/$id/accept"
        fun curationReject(id: String) = "media/v2/api/me/curation-requests/$id/reject"
        const val LIST = "media/v2/api/media"
        const val SOURCES = "media/v2/api/sources"
        const val REPORTS = "media/v2/api/reports"
        const val SOURCES_PREVIEW = "media/v2/api/sources/preview"
        const val SOURCES_UPLOAD = "media/v2/api/sources/upload"
        fun uploadComplete(sourceId: String) = "media/v2/api/sources/upload/$sourceId/complete"
        fun uploadThumbnailUrl(sourceId: String) = "media/v2/api/sources/upload/$sourceId/thumbnail-url"
        /**
         * Most functions that follow append an action to this item path, so playback("m1") gives
         * "media/v2/api/media/m1/playback".
         */
        fun item(id: String) = "media/v2/api/media/$id"
        fun playback(id: String) = "media/v2/api/media/$id/playback"
        fun history(id: String) = "media/v2/api/media/$id/history"
        fun transcribe(id: String) = "media/v2/api/media/$id/transcribe"
        fun retryDownload(id: String) = "media/v2/api/media/$id/retry-download"
        fun transcriptionRetry(id: String) = "media/v2/api/media/$id/transcription/retry"
        fun transcriptionReset(id: String) = "media/v2/api/media/$id/transcription/reset"
        fun transcriptionSkip(id: String) = "media/v2/api/media/$id/transcription/skip"
        fun segmentsPreview(id: String) = "media/v2/api/media/$id/segments-preview"
        fun segmentsSave(id: String) = "media/v2/api/media/$id/segments/save"
        fun segmentsWords(id: String) = "media/v2/api/media/$id/segments-words"
        fun segments(id: String) = "media/v2/api/media/$id/segments"
        /**
         * Takes the media ID first and the segment ID second; both are plain strings, so passing
         * them in swapped order still compiles but yields a different path.
         */
        fun segmentReference(id: String, segmentId: String) = "media/v2/api/media/$id/segments/$segmentId/reference"
        const val TRANSCRIPTION_LANGUAGES = "media/v2/api/transcription/languages"
    }

    object Scoring {
        /**
         * Keyed by segment ID, like deviceScore, whereas mediaScores takes a media ID.
         */
        fun score(segmentId: String) = "scoring/v2/api/segments/$segmentId/score"
        const val RECORDINGS = "scoring/v2/api/recordings"
        fun recordingComplete(id: String) = "scoring/v2/api/recordings/$id/complete"
        fun scoringRequest(id: String) = "scoring/v2/api/scoring_requests/$id"
        fun mediaScores(id: String) = "scoring/v2/api/media/$id/scores"
        fun deviceScore(segmentId: String) = "scoring/v2/api/segments/$segmentId/device-score"
        const val USAGE = "scoring/v2/api/me/usage"
    }

    object Discovery {
        const val RECOMMENDED = "discovery/v2/api/me/recommended"
        const val CONTINUE = "discovery/v2/api/me/continue"
        /**
         * Adds a media ID to CONTINUE, so continueItem("m2") gives
         * "discovery/v2/api/me/continue/m2".
         */
        fun continueItem(mediaId: String) = "discovery/v2/api/me/continue/$mediaId"
        const val CATEGORIES = "discovery/v2/api/discover/categories"
        fun category(slug: String) = "discovery/v2/api/discover/category/$slug"
        const val TAGS = "discovery/v2/api/discover/tags"
        fun tag(slug: String) = "discovery/v2/api/discover/tag/$slug"
        const val TRENDING = "discovery/v2/api/discover/trending"
        const val SEARCH = "discovery/v2/api/discover/search"
        const val DAILY_CHALLENGE = "discovery/v2/api/me/daily-challenge"
        const val STREAK = "discovery/v2/api/me/streak"
        const val FAVORITES = "discovery/v2/api/me/favorites"
        /**
         * Adds an ID to FAVORITES under the "me" segment, while like uses a media path without it.
         */
        fun favorite(id: String) = "discovery/v2/api/me/favorites/$id"
        fun like(id: String) = "discovery/v2/api/media/$id/like"
        // Library card filter chips (categories/levels/tags with counts).
        const val LIBRARY_FILTERS = "discovery/v2/api/me/library/filters"
    }

    object Vocabulary {
        /**
         * Uses the same sub-paths as Scoring's RECORDINGS and scoringRequest and differs only in
         * the first segment, so the two objects must not be confused.
         */
        const val RECORDINGS = "vocabulary/v2/api/recordings"
        fun scoringRequest(id: String) = "vocabulary/v2/api/scoring_requests/$id"
        fun score(wordId: String) = "vocabulary/v2/api/words/$wordId/score"
        /**
         * Equals score(wordId) with "/device" appended, so scoreDevice("w1") gives
         * "vocabulary/v2/api/words/w1/score/device".
         */
        fun scoreDevice(wordId: String) = "vocabulary/v2/api/words/$wordId/score/device"
        const val USAGE = "vocabulary/v2/api/me/usage"
        const val DEFAULT_DECK_CARDS = "vocabulary/v2/api/decks/default/cards"
        const val WORD_PRACTICE = "vocabulary/v2/api/word/practice"
    }

    /**
     * clientVersion already carries a query string with APP_NAME unencoded, so APP_NAME must stay
     * URL-safe and extra parameters need '&'. Example: clientVersion("android") gives
     * "analytics/v2/public/api/client-version/android?app_name=SyroVio".
     */
    object Analytics {
        /**
         * Relative constants here carry no query, unlike clientVersion below.
         */
        const val REFERRAL_SOURCE = "analytics/v2/api/telemetry/referral-source"
        const val EVENTS = "analytics/v2/api/telemetry/events"
        /** Public per-platform client version endpoint. */
        fun clientVersion(platform: String) = "analytics/v2/public/api/client-version/$platform?app_name=$APP_NAME"
    }

    object Dictionary {
        /**
         * Only one path is defined for this service.
         */
        const val MATCH = "dictionary/v2/api/dictionary/match"
    }
}
