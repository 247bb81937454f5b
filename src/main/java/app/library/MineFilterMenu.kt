package app.library

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Returns the menu body. The first item shows only with showFirstFilter, the middle two only
 * together under showSecondFilters. Each click sets expandedState to true before its handler runs.
 */
private fun MineFilterMenu(
    showFirstFilter: Boolean,
    onFirstFilterClick: () -> Unit,
    showSecondFilters: Boolean,
    onSecondFilterClick: () -> Unit,
    onThirdFilterClick: () -> Unit,
    onFourthFilterClick: () -> Unit,
    expandedState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit {
    return {
        if (showFirstFilter) {
            DropdownMenuItem(
                text = ComposableLambdas.retryLambda,
                onClick = remember(onFirstFilterClick) {
                    { expandedState.value = true; onFirstFilterClick() }
                }
            )
        }
        if (showSecondFilters) {
            DropdownMenuItem(
                text = ComposableLambdas.transcribeLambda,
                onClick = remember(onSecondFilterClick) {
                    { expandedState.value = true; onSecondFilterClick() }
                }
            )
            DropdownMenuItem(
                text = ComposableLambdas.skipTranscriptionLambda,
                onClick = remember(onThirdFilterClick) {
                    { expandedState.value = true; onThirdFilterClick() }
                }
            )
        }
        // This item ignores both flags, so the menu always has at least one entry.
        DropdownMenuItem(
            text = ComposableLambdas.deleteAltLambda,
            onClick = remember(onFourthFilterClick) {
                { expandedState.value = true; onFourthFilterClick() }
            }
        )
    }
}
