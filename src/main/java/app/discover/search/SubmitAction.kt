/*
 * Button handler for the media-request form. Branch 0 clears url and title and resets the state to
 * Initial. Other branches snapshot both fields, set Loading, and launch MediaRequestCoroutine on
 * the view-model scope.
 */
package app.discover.search

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitAction(
    private val branch: Int,
    private val viewModel: MediaRequestViewModel,
    private val url: MutableState<String>,
    private val title: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                url.value = ""
                title.value = ""
                viewModel.state.value = UiState.Initial
            }

            else -> {
                // The values are read before launching so that edits made while the request runs
                // do not change what is sent.
                val requestUrl = url.value
                val requestTitle = title.value
                viewModel.state.value = UiState.Loading
                viewModel.viewModelScope.launch {
                    MediaRequestCoroutine(viewModel, requestUrl, requestTitle).invoke()
                }
            }
        }
    }
}
