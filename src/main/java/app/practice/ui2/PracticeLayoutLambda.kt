/*
 * Wraps one ScoreBadge call as a two-argument composable lambda: the constructor captures padding,
 * size and spacing, and invoke draws the badge with size and spacing turned into dp.
 */
package app.practice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.util.compose

class PracticeLayoutLambda(padding: Int, size: Float, spacing: Float, changed: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val `$padding`: Int = padding
    @JvmField val `$size`: Float = size
    @JvmField val `$spacing`: Float = spacing

    /**
     * changed is not stored; invoke always draws ScoreBadge afresh.
     */

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Both arguments are cast unchecked, so a first argument that is not a Composer, or a
        // second that is not an Int, throws ClassCastException.
        val p0 = obj as Composer
        (obj2 as Int).javaClass
        p0.compose { ScoreBadge(`$padding`, `$size`.dp, `$spacing`.dp) }
        return Unit
    }
}
