/*
 * Runs one of two composable bodies chosen by `id`, treating `first` and `second` as captured
 * values. For id 0 it remembers two callbacks, keyed on the view model and on the nav controller,
 * and renders AuthStateContent with them. Any other id acts as a list item body: it builds change
 * flags for the item and index, skips when the composer allows, and otherwise renders a HistoryRow
 * for the indexed string with a remembered click handler.
 */
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.discover.search.ItemLambda
import app.discover.search.SearchViewModel
import app.practice2.HistoryRow
import app.ui.compose.AuthStateContent
import app.util.compose

// Several composable lambda bodies merged into one class; id selects the body.
class ContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val id: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (id) {
            0 -> {
                val composer = p3 as Composer
                val navController = second as NavHostController
                composer.startReplaceGroup(22204762)
                val holder = first as LaunchViewModel
                val holderChanged = composer.changedInstance(holder)
                var cachedAction = composer.rememberedValue()
                val empty = Composer.Empty
                // The action is rebuilt only when the holder instance differs or the slot is still
                // empty on first composition, so recompositions pass AuthStateContent the same
                // lambda.
                if (holderChanged || cachedAction === empty) {
                    cachedAction = ActionLambda(holder, 3)
                    composer.updateRememberedValue(cachedAction)
                }
                val action = cachedAction as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(22207143)
                val navControllerChanged = composer.changedInstance(navController)
                var cachedCallback = composer.rememberedValue()
                // Same caching rule as above, keyed on the nav controller instance.
                if (navControllerChanged || cachedCallback === empty) {
                    cachedCallback = NavigationAction(navController, 6)
                    composer.updateRememberedValue(cachedCallback)
                }
                val callback = cachedCallback as (String) -> Unit
                composer.endReplaceGroup()
                composer.compose { AuthStateContent(action, callback, null, remember(navController) { NavigationAction(navController, 5) }) }
                Unit
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val viewModel = second as SearchViewModel
                // Change flags: 0b10 = unchanged, 0b100 = changed, per parameter slot.
                var dirty: Int
                // When the caller sent no flag for p1 (bits 1–2 clear), the composer compares p1
                // itself: 4 means changed and 2 means unchanged.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(p1)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // The index slot uses bits 4–5 the same way, with 32 for changed and 16 for
                // unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // With changed = 128 and both values unchanged, dirty = 128|2|16 = 146, so the
                // first argument is false and the body runs only if the composer requires it.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Index must lie within the captured list and the element must be a String, or
                    // the casts throw.
                    val text = (first as List<*>)[index] as String
                    composer.startReplaceGroup(-1075230394)
                    composer.startReplaceGroup(519504973)
                    // Using `or` rather than `||` runs both checks every time, so the composer's
                    // slot reads stay in the same order on each pass.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(text)
                    var cachedClick = composer.rememberedValue()
                    if (invalid || cachedClick === Composer.Empty) {
                        cachedClick = ItemLambda(viewModel, text, 10)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val onClick = cachedClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose { HistoryRow(text, onClick) }
                    composer.endReplaceGroup()
                } else {
                    // Skipping keeps the row that was composed last time.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
