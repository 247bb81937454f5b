package app.practice.ui2

import kotlinx.coroutines.CoroutineScope
import z0.k4_2

class FetchBundleContinuation(private val sheetState: k4_2, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Each kind maps to one sheetState call; unknown kinds fall back to e(), as 2 and 9 do.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0, 1, 3, 5 -> sheetState.c()
        2, 9 -> sheetState.e()
        4, 7 -> sheetState.f()
        6, 8 -> sheetState.b()
        else -> sheetState.e()
    }
}
