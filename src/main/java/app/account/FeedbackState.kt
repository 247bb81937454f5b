/*
 * Immutable snapshot of the feedback form, its submit status and the loaded history list.
 */
package app.account

import com.dalvario.syrovio.data.model.Feedback
import com.dalvario.syrovio.data.model.FeedbackCategory

data class FeedbackState(
    val category: FeedbackCategory,
    val body: String,
    val submitting: Boolean,
    val submitError: String?,
    val historyLoading: Boolean,
    val historyError: String?,
    val history: List<Feedback>,
) {
    /**
     * Trimming means a body of only spaces, such as "   ", counts as empty and blocks submit.
     */
    val canSubmit: Boolean get() = !submitting && body.trim().isNotEmpty()
}
