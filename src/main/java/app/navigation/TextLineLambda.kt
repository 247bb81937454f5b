/*
 * Draws one material3 Text for the stored string, with caseIndex picking the styling arguments.
 * invoke takes the current Composer and the changed-bits Int. Cases 0 to 3 skip the group when the
 * low two bits are 2 and the composer is skipping, the default branch asks composer.shouldExecute
 * instead, and every branch returns Unit. The style values are built before the compose block,
 * which only passes them on to Text.
 */
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.util.compose

/**
 * Index 0 sets size 10.sp and weight Medium. Index 1 sets the palette color and size 13.sp. Index
 * 2 sets the color only. Index 3 and any other index pass just the text.
 */
class TextLineLambda(
    @JvmField val text: String,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * obj must be a Composer and obj2 a Number; any other type fails at the casts with a
     * ClassCastException before anything is drawn.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val composer = obj as Composer
                // Cases 0 to 3 test the changed bits directly with composer.skipping, while the default
                // branch uses composer.shouldExecute.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fontSize = 10.sp
                    val fontWeight = FontWeight.Medium
                    composer.compose { Text(this.text, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            1 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val color = app.ui.theme.Palette.textColor
                    // 13.sp here against 10.sp in case 0; case 2 keeps Text's default size.
                    val fontSize = 13.sp
                    // Only the arguments supplied differ between cases.
                    composer.compose { Text(this.text, color = color, fontSize = fontSize) }
                }
                return Unit
            }
            2 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val color = app.ui.theme.Palette.textColor
                    composer.compose { Text(this.text, color = color) }
                }
                return Unit
            }
            3 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 3 and the default branch draw the same unstyled Text and differ only in
                    // how the skip decision is made.
                    composer.compose { Text(this.text) }
                }
                return Unit
            }
            else -> {
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                // For example, changed 6 gives 6 and 3 = 2, so the first argument is false, and 6
                // and 1 = 0; changed 1 gives true and 1.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.compose { Text(this.text) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
