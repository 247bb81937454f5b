/*
 * Holds the arguments of one of two composable calls and replays them when invoked with a
 * Composer. The icon-and-label constructor sets switching to 0 for IconLabelButton, and the
 * modifier-and-content constructor sets 1 for ActionChip. Two fields are filled by both
 * constructors, so their meaning depends on switching, and invoke casts them to match.
 */
package app.practice.ui2

import app.navigation.asSlot
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.compose

/**
 * One class for two composables: switching 0 calls IconLabelButton, and any other value calls
 * ActionChip.
 */
class TextFieldLambda : Function2<Any?, Any?, Any?> {

    @JvmField val switching: Int
    /**
     * Colours are kept as the packed bits of a Color, for example Color.Red.value.toLong(),
     * because invoke rebuilds them with Color(bits.toULong()); a plain ARGB Int widened to Long
     * would not decode to that colour.
     */
    @JvmField val `$containerColor`: Long
    val `$style`: Color?
    @JvmField val `$contentColor`: Long
    @JvmField val `$onClick`: () -> Unit
    @JvmField val `$iconOrModifier`: Any?
    @JvmField val `$labelOrContent`: Any?
    @JvmField val `$$changed`: Int

    /**
     * This constructor sets switching to 1, so invoke casts the shared fields to Modifier and
     * ComposableLambda.
     */
    constructor(containerColor: Long, style: Color?, contentColor: Long, onClick: () -> Unit, modifier: Modifier, content: ComposableLambda, changed: Int) {
        this.switching = 1
        this.`$containerColor` = containerColor
        this.`$style` = style
        this.`$contentColor` = contentColor
        this.`$onClick` = onClick
        this.`$iconOrModifier` = modifier
        this.`$labelOrContent` = content
        this.`$$changed` = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.switching) {
            0 -> {
                val icon = this.`$iconOrModifier` as ImageVector
                val label = this.`$labelOrContent` as String
                val composer = p0 as Composer
                (p1 as Int).javaClass
                composer.compose { IconLabelButton(icon, label, Color(this.`$containerColor`.toULong()), this.`$style`, Color(this.`$contentColor`.toULong()), this.`$onClick`) }
            }
            else -> {
                val modifier = this.`$iconOrModifier` as Modifier
                val content = this.`$labelOrContent`.asSlot<@Composable RowScope.(Color) -> Unit>()
                val composer = p0 as Composer
                (p1 as Int).javaClass
                composer.compose { ActionChip(Color(this.`$containerColor`.toULong()), this.`$style`, Color(this.`$contentColor`.toULong()), this.`$onClick`, modifier, content) }
            }
        }
        return Unit
    }

    /**
     * This constructor sets switching to 0, so invoke casts the shared fields to ImageVector and
     * String.
     */
    constructor(icon: ImageVector, label: String, containerColor: Long, style: Color?, contentColor: Long, onClick: () -> Unit, changed: Int) {
        this.switching = 0
        this.`$iconOrModifier` = icon
        this.`$labelOrContent` = label
        this.`$containerColor` = containerColor
        this.`$style` = style
        this.`$contentColor` = contentColor
        this.`$onClick` = onClick
        this.`$$changed` = changed
    }
}
