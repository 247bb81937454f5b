package app.library

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Each item appears only when its flag is set. A click closes the menu (expandedState false), then runs its
 * handler. Each click lambda is remembered per handler, so it is rebuilt only when that handler
 * changes.
 */
@Composable
internal fun MineOverflowMenu(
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
            text = ComposableLambdas.removeFavoriteLambda as @Composable () -> Unit,
            onClick = remember(onFirstItemClick) {
                { expandedState.value = false; onFirstItemClick() }
            }
        )
    }
    if (showSecondItem) {
        DropdownMenuItem(
            text = ComposableLambdas.resetTranscriptionLambda as @Composable () -> Unit,
            onClick = remember(onSecondItemClick) {
                { expandedState.value = false; onSecondItemClick() }
            }
        )
    }
    if (showThirdItem) {
        DropdownMenuItem(
            text = ComposableLambdas.deleteLambda as @Composable () -> Unit,
            onClick = remember(onThirdItemClick) {
                { expandedState.value = false; onThirdItemClick() }
            }
        )
    }
}
