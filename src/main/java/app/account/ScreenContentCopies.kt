@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import app.ui.SheetBody
import app.library.SheetModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.util.compose

/**
 * Kind 6 of [ScreenContent] (a bottom sheet's content), kept out of the build: SheetModel
 * (app.library) and SheetBody (app.ui) exist nowhere in the project and no caller shows what they
 * hold; nothing builds a kind-6 ScreenContent.
 */
internal fun ScreenContent.sheetCase(composerArg: Any?, changedArg: Any?) {
    when (kind) {
        6 -> {
            // Bottom sheet content
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // case 6 needs first as SheetModel, third and fourth as () -> Unit, and second as
                // State. All four are handed to SheetBody.
                val body = composableLambda(composer, -1627922498, true, SheetBody(first as SheetModel, third as () -> Unit, fourth as () -> Unit, second as State<*>, 1)) as @Composable () -> Unit
                composer.compose { body() }
            }
        }
    }
}
