package app.practice.ui2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Scrolls to the active segment; every mode but 0 waits briefly first.
 */
internal class DelayedUpdateCoroutine(
    private val mode: Int,
    private val context: LazyListState,
    private val viewModel: PracticeUiState,
) {
    suspend fun run() {
        // Mode 0 scrolls at once; every other mode waits 280 ms first.
        if (mode != 0) delay(280)
        context.scrollToItem(viewModel.activeSegmentIndex)
    }
}
