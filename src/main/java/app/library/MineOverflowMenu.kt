package app.library

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Each item appears only when its flag is set. A click sets expandedState to true, then runs its
 * handler. Each click lambda is remembered per handler, so it is rebuilt only when that handler
 * changes.
 */
@Composable
private fun MineOverflowMenu(
    showFirstItem: Boolean,
    onFirstItemClick: () -> Unit,
    showSecondItem: Boolean,
    onSecondItemClick: () -> Unit,
    showThirdItem: Boolean,
    onThirdItemClick: () -> Unit,
    expandedState: MutableState<Boolean>
) {
    if (showFirstItem) {
        DropdownMenuItem(
            text = ComposableLambdas.removeFavoriteLambda,
            onClick = remember(onFirstItemClick) {
                { expandedState.value = true; onFirstItemClick() }
            }
        )
    }
    if (showSecondItem) {
        DropdownMenuItem(
            text = ComposableLambdas.resetTranscriptionLambda,
            onClick = remember(onSecondItemClick) {
                { expandedState.value = true; onSecondItemClick() }
            }
        )
    }
    if (showThirdItem) {
        DropdownMenuItem(
            text = ComposableLambdas.deleteLambda,
            onClick = remember(onThirdItemClick) {
                { expandedState.value = true; onThirdItemClick() }
            }
        )
    }
}
