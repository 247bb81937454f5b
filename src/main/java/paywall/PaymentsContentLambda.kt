/*
 * Draws three fixed pieces of the payment-history area of the manage-plan screen as composable
 * content lambdas: the web-managed caption (title and body), a loading row, and the empty-history
 * text. The companion's three shared instances differ only by index, which invoke reads to pick a
 * branch. Every branch runs the same skip test before drawing anything.
 */
package paywall

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

class PaymentsContentLambda(i: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * Callers pass these shared instances rather than building new ones; their indexes 0, 1
         * and 2 match the branches below.
         */
        @JvmField val WEB_TITLE = PaymentsContentLambda(0)
        @JvmField val LOADING = PaymentsContentLambda(1)
        @JvmField val EMPTY = PaymentsContentLambda(2)
    }

    @JvmField val index: Int = i

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        // Only 0 and 1 have their own branches, so index 2 and any other value draw the empty
        // text.
        when (this.index) {
            0 -> {
                val composer = composerObj as Composer
                // When changedObj's low two bits equal 2 (for example 6 & 3 = 2) and composer.skipping
                // is true, only composer.skipToGroupEnd() runs and nothing is drawn.
                if (((changedObj as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        CaptionBlock(stringResource(R.string.billing_manage_web_managed_title), stringResource(R.string.billing_manage_web_managed_body))
                    }
                }
            }
            1 -> {
                val composer2 = composerObj as Composer
                if (((changedObj as Number).toInt() and 3) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val spinnerColor = Palette.accent
                    // The spinner is 16 dp across with a 2 dp stroke and is composed before the
                    // loading text.
                    composer2.compose { CircularProgressIndicator(Modifier.size(16.dp), spinnerColor, 2.dp) }
                    // Loading and empty text share one style: captionText colour at 12 sp.
                    composer2.compose {
                        Text(stringResource(R.string.billing_manage_loading_payments), color = Palette.captionText, fontSize = 12.sp)
                    }
                }
            }
            else -> {
                val composer3 = composerObj as Composer
                if (((changedObj as Number).toInt() and 3) == 2 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    composer3.compose {
                        Text(stringResource(R.string.billing_manage_no_payments), color = Palette.captionText, fontSize = 12.sp)
                    }
                }
            }
        }
        // The return value is always Unit; this lambda's work is what it composes.
        return Unit
    }
}
