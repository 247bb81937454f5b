/*
 * Holds a list of media requests as a load state and starts fetching it as soon as the view model
 * is created. load marks the list as loading unless it already holds a success. It then hands the
 * actual work to ContentLoadCoroutine on the view-model scope, passing this instance along. Each
 * state is kept as a public mutable flow with a read-only StateFlow view beside it.
 */
package app.discover.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LoadState
import app.remote.ListFetcher
import app.shared.ContentLoadCoroutine
import com.dalvario.syrovio.data.model.MediaRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContentViewModel(
    val repository: ListFetcher,
    val context: Context,
) : ViewModel() {
    val itemsState = MutableStateFlow<LoadState<List<MediaRequest>>>(LoadState.Initial)
    val itemsFlow: StateFlow<LoadState<List<MediaRequest>>> = itemsState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Construction alone starts the first fetch, so callers never need to call load before
     * observing itemsFlow.
     */
    init {
        load()
    }

    fun load() {
        // Loaded items stay visible while reloading
        if (itemsState.value !is LoadState.Success) {
            itemsState.value = LoadState.Loading
        }
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            ContentLoadCoroutine(this@ContentViewModel).invoke()
        }
    }
}
