/*
 * Builds the content lambda for a dropdown menu with up to four items, whose labels come from
 * ComposableLambdas and whose clicks all share one expandedState. The flags and handlers are fixed
 * when MineFilterMenu is called. Later changes reach the menu only through a new call.
 */
package app.library

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Returns the menu body. The first item shows only with showFirstFilter, the middle two only
 * together under showSecondFilters. Each click closes the menu (expandedState false) before its handler runs.
 */
internal fun MineFilterMenu(
    showFirstFilter: Boolean,
    onFirstFilterClick: () -> Unit,
    showSecondFilters: Boolean,
    onSecondFilterClick: () -> Unit,
    onThirdFilterClick: () -> Unit,
    onFourthFilterClick: () -> Unit,
    expandedState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit {
    // The returned lambda calls remember, so it must run inside composition. Each remember is
    // keyed on its own handler, so passing a new handler rebuilds only that item's click lambda.
    return {
        if (showFirstFilter) {
            DropdownMenuItem(
                text = ComposableLambdas.retryLambda as @Composable () -> Unit,
                onClick = remember(onFirstFilterClick) {
                    { expandedState.value = false; onFirstFilterClick() }
                }
            )
        }
        // Both middle items depend on the same flag, so the menu shows one, two, three or four
        // items but never just one of these two.
        if (showSecondFilters) {
            DropdownMenuItem(
                text = ComposableLambdas.transcribeLambda as @Composable () -> Unit,
                onClick = remember(onSecondFilterClick) {
                    { expandedState.value = false; onSecondFilterClick() }
                }
            )
            DropdownMenuItem(
                text = ComposableLambdas.skipTranscriptionLambda as @Composable () -> Unit,
                onClick = remember(onThirdFilterClick) {
                    { expandedState.value = false; onThirdFilterClick() }
                }
            )
        }
        // This last item has no flag, so the menu always holds at least one entry even when both
        // flags are false.
        DropdownMenuItem(
            text = ComposableLambdas.deleteAltLambda as @Composable () -> Unit,
            onClick = remember(onFourthFilterClick) {
                { expandedState.value = false; onFourthFilterClick() }
            }
        )
    }
}
