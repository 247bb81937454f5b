/*
 * Four fixed composable bodies for a report legend share one class keyed by kind: kinds 0 to 2
 * draw a ColorDot in the first, second and third legend colours, and any other kind draws a Badge.
 * Each invoke takes the Composer and the changed flags, and skips to the group end when the flags'
 * low two bits are 2 and the composer is skipping.
 */
package app.report

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.util.compose

class ComposeFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * These are the shared instances; BADGE uses kind 3, but any kind above 2 reaches the badge
     * branch.
     */
    companion object {
        @JvmField val FIRST_DOT = ComposeFunction(0)
        @JvmField val SECOND_DOT = ComposeFunction(1)
        @JvmField val THIRD_DOT = ComposeFunction(2)
        @JvmField val BADGE = ComposeFunction(3)
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // Low bits of 0, 1 or 3 always draw; for example, flags 2 with skipping true emit
                // nothing.
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { ColorDot(Palette.firstLegendColor) }
                }

                return Unit
            }
            1 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { ColorDot(Palette.secondLegendColor) }
                }

                return Unit
            }
            2 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { ColorDot(Palette.thirdLegendColor) }
                }

                return Unit
            }
            else -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The badge is drawn at 12dp, the legend's size.
                    composer.compose { Badge(12.dp) }
                }

                return Unit
            }
        }
    }
}
