/*
 * Two fixed composable bodies share one class, chosen by variant: 0 draws the report segment label
 * as text, and any other value draws an outlined flag icon, both tinted with the palette's content
 * colour. Each invoke receives the Composer and the changed flags, then either skips to the group
 * end or emits its single element.
 */
package app.practice.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

class ReportPreviewContent(i: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val variant: Int = i

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val i = this.variant
        val unit = Unit
        when (i) {
            0 -> {
                val composer = obj as Composer
                // Only the low two bits are tested. Flags 6 (binary 110) can take this branch when
                // skipping is true, but 7 cannot.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(stringResource(R.string.practice_report_segment), color = Palette.contentColor) }
                }
                return unit
            }
            else -> {
                val composer2 = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    composer2.compose { Icon(Icons.Outlined.Flag, null, tint = Palette.contentColor) }
                }
                return unit
            }
        }
    }

    companion object {
        /**
         * These are the two shared instances: segment is variant 0 (text) and preview is variant 1
         * (flag icon), so a new variant needs its own when branch.
         */
        @JvmField val segment = ReportPreviewContent(0)
        @JvmField val preview = ReportPreviewContent(1)
    }
}
