package app.shared

import app.common.LoadState
import app.discover.search.ContentViewModel

/** Loads the user's media requests into [viewModel]; a failure keeps what is shown. */
class ContentLoadCoroutine(private val viewModel: ContentViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        runCatching { viewModel.repository.fetchList() }
            .onSuccess { viewModel.itemsState.value = LoadState.Success(it) }
        viewModel.loadingState.value = false
    }
}
