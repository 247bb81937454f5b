/*
 * Supplies the content of a button row as a composable lambda that takes a RowScope, a Composer
 * and change flags. Each call picks a branch by kind. It then either skips or, inside a replace
 * group, emits a progress indicator or a text label. The label, loading flag and kind are fixed at
 * construction, so a new instance is needed to show a different state.
 */
package app.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util.compose

import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Button content: a progress indicator while loading, otherwise the label. */
class ButtonContent(val kind: Int, val label: String, val loading: Boolean) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * kind picks the branch: 0, 1, or any other value. Only the other-value branch uses
     * Palette.indicator in place of Color.White.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            // (changed and 0x11) == 16 needs bit 4 set and bit 0 clear. For example, changed = 16
            // gives 16 and may skip, while changed = 17 gives 17 and always emits.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                // Skipping keeps what this lambda emitted on its last run, without reading loading
                // or label again.
                composer.skipToGroupEnd()
            } else if (loading) {
                // Each branch pairs one startReplaceGroup, with its own key, with one endReplaceGroup. Keep the
                // pairs matched when editing a branch.
                composer.startReplaceGroup(-2140367112)
                // The indicator's arguments are passed by position as modifier, color and stroke
                // width, so reordering them changes their meaning. The 18 dp height is fixed and
                // does not follow the label size.
                composer.compose { CircularProgressIndicator(Modifier.height(18.dp), Color.White, 2.dp) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2140117066)
                composer.compose {
                    // The label looks the same in every branch: body size and medium weight.
                    Text(label, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                }
                composer.endReplaceGroup()
            }

            // This branch is the same as kind 0 apart from its group keys. The distinct keys keep
            // the groups of different kinds apart in the composition.
            1 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (loading) {
                composer.startReplaceGroup(-2144078184)
                composer.compose { CircularProgressIndicator(Modifier.height(18.dp), Color.White, 2.dp) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2143828138)
                composer.compose {
                    Text(label, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                }
                composer.endReplaceGroup()
            }

            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (loading) {
                // Any kind other than 0 or 1 reaches this branch, for example 2 or -1.
                composer.startReplaceGroup(-2142987852)
                composer.compose { CircularProgressIndicator(Modifier.height(18.dp), Palette.indicator, 2.dp) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2142733962)
                composer.compose {
                    Text(label, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                }
                composer.endReplaceGroup()
            }
        }
    }
}
