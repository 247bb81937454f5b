@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.practice.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.util.compose

class PracticeLabelLambda(f: Float, f2: Float, i: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val `$kind`: Int = i
    @JvmField val `$speed`: Float = f
    @JvmField val `$target`: Float = f2

    /**
     * Argument order is speed, target, then kind; kind comes last even though it is stored first.
     */

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Kinds 0 to 3 compare speed and target with exact float equality, so 1.0 and 0.99999
        // count as different.
        when (`$kind`) {
            0 -> {
                val `$composer` = obj as Composer
                // When the low two bits of obj2 equal 2 and skipping is true, only skipToGroupEnd
                // runs and nothing is drawn.
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val f = `$speed`
                    val label = formatSpeed(f)
                    val target = `$target`
                    // A matching speed switches the colour to the accent and the weight to
                    // Medium; any other speed uses the primary text colour and Normal.
                    `$composer`.compose { Text(label, color = if (f == target) Palette.accent else Palette.textPrimary, fontWeight = if (f == target) FontWeight.Medium else FontWeight.Normal) }
                }
                return Unit
            }
            1 -> {
                val `$composer` = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else if (`$speed` == `$target`) {
                    val icon = Icons.Filled.Check
                    val color = Palette.accent
                    `$composer`.compose { Icon(icon, null, Modifier.size(16.dp), color) }
                }
                return Unit
            }
            2 -> {
                val `$composer` = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val f = `$speed`
                    // Colour stays the primary text colour for every speed; only the weight marks
                    // a match.
                    `$composer`.compose { Text(formatSpeed(f), color = Palette.textPrimary, fontWeight = if (f == `$target`) FontWeight.Medium else FontWeight.Normal) }
                }
                return Unit
            }
            3 -> {
                val `$composer` = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else if (`$speed` == `$target`) {
                    val icon = Icons.Filled.Check
                    // Same rule as kind 1, but in the on-ink colour instead of the accent.
                    val color = Palette.onInkColor
                    `$composer`.compose { Icon(icon, null, Modifier.size(16.dp), color) }
                }
                return Unit
            }
            else -> {
                val `$composer` = obj as Composer
                val it = (obj2 as Number).toInt()
                // Here speed and target are not compared; they are the spacer's width and height.
                if (`$composer`.shouldExecute((it and 3) != 2, it and 1)) {
                    val speed = `$speed`
                    val target = `$target`
                    `$composer`.compose { Spacer(Modifier.size(speed.dp, target.dp)) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
