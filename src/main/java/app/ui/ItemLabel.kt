package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.util.compose

/**
 * The text of one dropdown menu entry: labelOf(item) as a string. kind is the variant number the
 * menu passes (8).
 */
class ItemLabel(
    private val labelOf: (Any?) -> Any?,
    private val item: Any?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose { Text(labelOf(item).toString()) }
        }
    }
}
