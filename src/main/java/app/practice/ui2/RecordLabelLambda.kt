package app.practice.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * Kind 0 draws the report-detail placeholder; any other kind draws the record button label.
 */
class RecordLabelLambda(kind: Int, isActive: Boolean) : Function2<Any?, Any?, Any?> {
    @JvmField val `$kind`: Int = kind
    @JvmField val `$isActive`: Boolean = isActive

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.`$kind`) {
            0 -> {
                val `$composer` = obj as Composer
                // When the low two bits of obj2 equal 2 and skipping is true, only skipToGroupEnd
                // runs and nothing is drawn.
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val i: Int
                    // isActive selects the required placeholder, otherwise the optional one; each
                    // branch opens its own replace group.
                    if (this.`$isActive`) {
                        `$composer`.startReplaceGroup(-1166155091)
                        i = R.string.practice_report_detail_required_placeholder
                    } else {
                        `$composer`.startReplaceGroup(-1166152723)
                        i = R.string.practice_report_detail_optional_placeholder
                    }
                    val label = `$composer`.compose { stringResource(i) }
                    // One endReplaceGroup closes whichever group ran above, so each branch must
                    // keep exactly one startReplaceGroup call.
                    `$composer`.endReplaceGroup()
                    val fontSize = 13.sp
                    `$composer`.compose { Text(label, color = Palette.textSecondary, fontSize = fontSize) }
                }
                return Unit
            }
            else -> {
                val `$composer` = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val isActive = this.`$isActive`
                    val modifier = Modifier
                    // Active shows the progress indicator with the preparing text, inactive shows
                    // the mic icon with the record text; both use the same colour and 17 sp text.
                    if (isActive) {
                        `$composer`.startReplaceGroup(-1379272428)
                        val color = Palette.white
                        `$composer`.compose { CircularProgressIndicator(modifier.size(18.dp), color, 2.dp) }
                        val label = `$composer`.compose { stringResource(R.string.practice_preparing) }
                        val style = TextStyles.bodyTextStyle
                        `$composer`.compose { Text(label, color = color, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, style = style) }
                        // Each branch here closes its own group before leaving.
                        `$composer`.endReplaceGroup()
                    } else {
                        `$composer`.startReplaceGroup(-1378928204)
                        val icon = Icons.Filled.Mic
                        val color = Palette.white
                        `$composer`.compose { Icon(icon, null, modifier.size(22.dp), color) }
                        val label = `$composer`.compose { stringResource(R.string.practice_record) }
                        val style = TextStyles.bodyTextStyle
                        `$composer`.compose { Text(label, color = color, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, style = style) }
                        `$composer`.endReplaceGroup()
                    }
                }
                return Unit
            }
        }
    }
}
