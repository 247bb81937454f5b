/*
 * Holds feedback screen state in a flow seeded with AuthFeedbackState(false, false, null). Code in
 * this module writes _uiState, while other callers only read uiState.
 */
package app.ui4

import android.content.Context

import androidx.lifecycle.ViewModel

import app.remote.FeedbackRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackViewModel(
    val feedbackRepository: FeedbackRepository,
    val context: Context?
) : ViewModel() {

    internal val _uiState =
        MutableStateFlow(AuthFeedbackState(false, false, null))
    val uiState: StateFlow<AuthFeedbackState> = _uiState.asStateFlow()
}
