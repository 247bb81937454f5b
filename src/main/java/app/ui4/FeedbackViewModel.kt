package app.ui4

import android.content.Context

import androidx.lifecycle.ViewModel

import app.remote.FeedbackRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import com.dalvario.syrovio.data.model.FeedbackCategory

class FeedbackViewModel(
    private val feedbackRepository: FeedbackRepository,
    private val context: Context?
) : ViewModel() {

    /**
     * Starts with both flags false and no message; context may be null.
     */
    internal val _uiState =
        MutableStateFlow(AuthFeedbackState(false, false, null))
    val uiState: StateFlow<AuthFeedbackState> = _uiState.asStateFlow()

    /**
     * Sends the feedback without a session (the public endpoint); the caller has already set
     * submitting. On success the screen shows its thank-you view.
     */
    suspend fun submitFeedback(category: FeedbackCategory, body: String, contact: String?) {
        try {
            feedbackRepository.submitFeedback(category, body, contact, true)
            _uiState.update { it.copy(submitting = false, success = true, error = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _uiState.update { it.copy(submitting = false, error = e.message ?: e.toString()) }
        }
    }
}
