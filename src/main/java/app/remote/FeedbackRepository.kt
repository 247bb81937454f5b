/*
 * Builds a SubmitFeedbackRequest from a category, a message and an optional email, then sends it
 * to the public or the regular feedback endpoint. The request also carries fixed client, app name
 * and version values plus the device's Android release. Listing returns the content of
 * api.getMyFeedback.
 */
package app.remote

import android.os.Build
import com.google.gson.Gson
import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.SubmitFeedbackRequest
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

/**
 * Data access for user feedback submission and category retrieval.
 */
class FeedbackRepository(
    val api: ApiService,
    val gson: Gson
) {

    suspend fun fetchFeedbackCategories() =
        apiCall(gson) { api.getMyFeedback() }.content

    suspend fun submitFeedback(
        category: FeedbackCategory,
        message: String,
        email: String?,
        allowPublicFeedback: Boolean
    ) {
        // The when has no else branch, so a new FeedbackCategory constant fails compilation until
        // it gets a wire name here.
        val unitName = when (category) {
            FeedbackCategory.BUG -> "bug"
            FeedbackCategory.FEATURE_REQUEST -> "feature_request"
            FeedbackCategory.BILLING -> "billing"
            FeedbackCategory.ACCOUNT_ISSUE -> "account_issue"
            FeedbackCategory.PRONUNCIATION_QUALITY -> "pronunciation_quality"
            FeedbackCategory.OTHER -> "other"
        }
        // A blank email such as "  " is sent as null rather than as an empty contact address.
        val request = SubmitFeedbackRequest(
            category = unitName,
            body = message,
            client = "android",
            os = "Android ${Build.VERSION.RELEASE}",
            appVersion = "1.1.5",
            contactEmail = email?.takeIf { it.isNotBlank() },
            appName = "SyroVio"
        )
        apiCall(gson) {
            // The endpoint's result is discarded; returning Unit makes apiCall yield nothing to
            // the caller.
            if (allowPublicFeedback) api.submitFeedbackPublic(request) else api.submitFeedback(request)
            Unit
        }
    }
}
