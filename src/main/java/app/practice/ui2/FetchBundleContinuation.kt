/*
 * Drives a Material 3 bottom sheet as a suspend function taking a coroutine scope, picking expand,
 * partial expand, show or hide by the kind fixed at construction.
 */
package app.practice.ui2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class FetchBundleContinuation(private val sheetState: SheetState, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0, 1, 3, 5 -> sheetState.expand()
        // Any kind outside 0 to 9 falls through to hide, like 2 and 9.
        2, 9 -> sheetState.hide()
        4, 7 -> sheetState.partialExpand()
        6, 8 -> sheetState.show()
        else -> sheetState.hide()
    }
}
