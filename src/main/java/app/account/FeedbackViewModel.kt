/*
 * Holds the feedback form in one MutableStateFlow and exposes it read-only through state, with
 * setters copying the current snapshot via update. submit sends the trimmed body through the
 * repository, clears the body on success and then calls loadHistory. loadHistory marks the history
 * as loading, fetches from the repository and stores either the items or a localized error
 * message. The initial snapshot already has historyLoading true, so the history shows as loading
 * until loadHistory completes.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.FeedbackRepository
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.FeedbackCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    val feedbackRepository: FeedbackRepository,
    @param:ApplicationContext val context: Context,
) : ViewModel() {

    /**
     * Start values: feature-request category, empty body, not submitting, no errors, history
     * loading and no items.
     */
    val _state = MutableStateFlow(
        FeedbackState(FeedbackCategory.FEATURE_REQUEST, "", false, null, true, null, emptyList())
    )
    val state: StateFlow<FeedbackState> = _state.asStateFlow()

    fun loadHistory() {
        // Clearing historyError here means a retry shows the loading state instead of leaving an
        // earlier failure visible.
        _state.update { it.copy(historyLoading = true, historyError = null) }
        viewModelScope.launch {
            runCatching { feedbackRepository.fetchFeedbackCategories() }
                .onSuccess { items ->
                    _state.update { it.copy(history = items, historyLoading = false, historyError = null) }
                }
                .onFailure {
                    // Only the loading flag and the message change on failure, so any previously
                    // loaded history stays in the list.
                    _state.update {
                        it.copy(
                            historyLoading = false,
                            historyError = context.getString(R.string.account_feedback_history_error),
                        )
                    }
                }
        }
    }

    /** The state under the name the setter references write to. */
    val mutableState: MutableStateFlow<FeedbackState> get() = _state

    fun setCategory(category: FeedbackCategory) = _state.update { it.copy(category = category) }

    /**
     * Input longer than 4096 characters is cut to its first 4096, and any edit also clears the
     * last submit error.
     */
    fun setBody(body: String) = _state.update { it.copy(body = body.take(4096), submitError = null) }

    /** Sends the feedback as the signed-in user; on success the form clears and the history reloads. */
    fun submit() {
        // The snapshot is taken before launching, so the request sends the category and body as
        // they were when submit was called, even if the user keeps typing.
        val current = _state.value
        // This guard also stops a second submit while one is in flight, because canSubmit is false
        // whenever submitting is true.
        if (!current.canSubmit) return
        _state.update { it.copy(submitting = true, submitError = null) }
        viewModelScope.launch {
            try {
                feedbackRepository.submitFeedback(current.category, current.body.trim(), null, false)
                // Only the body clears; the chosen category stays for the next message.
                _state.update { it.copy(submitting = false, body = "") }
                loadHistory()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the coroutine instead of being
                // shown as a submit error.
                throw e
            } catch (e: Exception) {
                // Falls back to toString when the exception has no message, so the stored error
                // text is never null here.
                _state.update { it.copy(submitting = false, submitError = e.message ?: e.toString()) }
            }
        }
    }
}
