/*
 * Sends one media request for a URL and title and records the outcome in the view model's shared
 * state flow. The call runs ApiCoroutine inside apiCall using the repository's gson. It then sets
 * Success on success, Conflict for HTTP 409, or otherwise an ErrorState with a readable message.
 */
package app.discover.search

import com.dalvario.syrovio.android.R
import app.ui.ApiCoroutine
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import kotlin.coroutines.cancellation.CancellationException

class MediaRequestCoroutine(
    private val viewModel: MediaRequestViewModel,
    private val url: String,
    private val title: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        val repository = viewModel.repository
        // runCatching also catches CancellationException, so onFailure rethrows it to keep
        // cancellation propagating instead of showing an error.
        runCatching {
            apiCall(repository.gson) {
                ApiCoroutine(3, repository, url, title).run()
            }
        }.onSuccess {
            state.value = UiState.Success
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            val message = when {
                // HTTP 409 maps to the conflict state
                throwable is NetworkException.Http && throwable.statusCode == 409 ->
                    UiState.Conflict

                // Other network errors use their own display message; anything else falls back to
                // the throwable's message, or to a generic string when that is null.
                throwable is NetworkException -> ErrorState(
                    throwable.displayMessage(viewModel.context),
                )

                else -> ErrorState(
                    throwable.message ?: viewModel.context.getString(R.string.request_failed),
                )
            }
            state.value = message
        }
    }
}
