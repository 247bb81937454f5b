/*
 * Renders one small Compose UI piece per caseIndex: a password show/hide icon, a cancel-reason
 * placeholder text, or one of several buttons. Each case reads or wraps the single state field it
 * was built with, and every case follows the same pattern: a skip check on the changed bits, then
 * either drawing or skipToGroupEnd. The button cases remember a StateSetter around state inside a
 * replace group, so each call site keeps one click callback across recompositions. The two icon
 * vectors are cached in companion fields shared by all instances, so the path building below runs
 * at most once per icon while a field still holds its vector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import paywall.CancelReason
import paywall.CloseButton
import app.practice.ui2.StateSetter
import app.learning.OnDeviceComposables
import app.library.LibrarySlots
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R
import androidx.compose.runtime.MutableState

/**
 * One composable body shared by several call sites, chosen by caseIndex. The type held in state
 * depends on the case: a Boolean for 0 and a CancelReason for 1. Cases 2 to 5 only pass state on
 * to the callback they build. Indexes above 5 (a material3 internal) are in ContentLambdaCopies.kt.
 */
class ContentLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be a Composer and p2 a Number, or the casts below throw ClassCastException. Any
     * caseIndex other than 0 to 5 draws nothing.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // The bare Modifier is the empty starting chain; only case 0 extends it, with a fixed
        // size.
        val modifier = Modifier
        // Composer.Empty is the marker that rememberedValue returns when nothing has been stored
        // yet in the current slot; cases 2 to 5 compare against it to create their callback only
        // once.
        val empty = Composer.Empty
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (caseIndex) {
            0 -> {
                // The body runs unless the low two bits of changed equal 0b10 and composer.skipping
                // also returns true. For example, changed = 6 gives 6 and 3 = 2, so A() decides;
                // changed = 1 always runs the body.
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    val icon: ImageVector
                    // The same Boolean read picks both the icon here and the string resource
                    // below: true gives Filled.VisibilityOff with auth_password_hide, and false
                    // gives Filled.Visibility with auth_password_show. Reading state during
                    // composition also subscribes this body to later changes.
                    if (state.value as Boolean) {
                        var cached = visibilityOff
                        // Null means this icon has not been built yet; after the first build the
                        // cached value is reused and this block is skipped.
                        if (cached == null) {
                            // The 24 dp default size and the 24 by 24 viewport mean the path
                            // coordinates below are in 0 to 24 units. With autoMirror false the
                            // icon is not flipped in right-to-left layouts.
                            val builder = ImageVector.Builder("Filled.VisibilityOff", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                            val fillType = DefaultFillType
                            val fill = SolidColor(Color.Black)
                            val path = PathBuilder()
                            path.moveTo(12.0f, 7.0f)
                            path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            path.lineToRelative(2.92f, 2.92f)
                            path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            path.lineToRelative(2.16f, 2.16f)
                            path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            path.close()
                            path.moveTo(2.0f, 4.27f)
                            path.lineToRelative(2.28f, 2.28f)
                            path.lineToRelative(0.46f, 0.46f)
                            path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            path.lineToRelative(0.42f, 0.42f)
                            path.lineTo(19.73f, 22.0f)
                            path.lineTo(21.0f, 20.73f)
                            path.lineTo(3.27f, 3.0f)
                            path.lineTo(2.0f, 4.27f)
                            path.close()
                            path.moveTo(7.53f, 9.8f)
                            path.lineToRelative(1.55f, 1.55f)
                            path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            path.lineToRelative(1.55f, 1.55f)
                            path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            path.close()
                            path.moveTo(11.84f, 9.02f)
                            path.lineToRelative(3.15f, 3.15f)
                            path.lineToRelative(0.02f, -0.16f)
                            path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.lineToRelative(-0.17f, 0.01f)
                            path.close()
                            // Only the black fill is passed, so the path's other attributes keep
                            // the builder defaults.
                            builder.addPath(path.nodes, fill = fill)
                            // build turns the builder into an ImageVector, and storing it in the
                            // companion field lets every later composition and every instance
                            // reuse it.
                            cached = builder.build()
                            visibilityOff = cached
                        }
                        icon = cached
                    } else {
                        var cached = visibility
                        if (cached == null) {
                            val builder = ImageVector.Builder("Filled.Visibility", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                            val fillType = DefaultFillType
                            val fill = SolidColor(Color.Black)
                            val path = PathBuilder()
                            path.moveTo(12.0f, 4.5f)
                            path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.close()
                            path.moveTo(12.0f, 17.0f)
                            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                            path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                            path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                            path.close()
                            path.moveTo(12.0f, 9.0f)
                            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                            path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                            path.close()
                            builder.addPath(path.nodes, fill = fill)
                            cached = builder.build()
                            visibility = cached
                        }
                        icon = cached
                    }
                    // This is the content description for accessibility; it follows the same state
                    // value as the icon, so the label always matches the icon shown.
                    val description = composer.compose { stringResource(
                        if (state.value as Boolean) R.string.auth_password_hide else R.string.auth_password_show
                    ) }
                    val tint = Palette.hintColor
                    // Icon draws at 20 dp, scaled down from the 24 dp default, and its tint
                    // replaces the black fill the path was built with.
                    composer.compose { Icon(icon, description, modifier.size(20.dp), tint) }
                } else {
                    // When the body is skipped, skipToGroupEnd keeps the earlier output of this
                    // group so the slot table stays aligned.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Only CancelReason.OTHER picks the _other placeholder; every other reason,
                    // whatever its value, falls to _optional.
                    val defaultReasonResId = if (state.value as CancelReason == CancelReason.OTHER) {
                        // Each branch opens a replace group with its own key, so a change of
                        // reason swaps the group's contents instead of reusing slots from the
                        // other branch.
                        composer.startReplaceGroup(-364830613)
                        R.string.billing_cancel_comment_placeholder_other
                    } else {
                        composer.startReplaceGroup(-364828338)
                        R.string.billing_cancel_comment_placeholder_optional
                    }
                    val foo = composer.compose { stringResource(defaultReasonResId) }
                    // This one endReplaceGroup closes whichever of the two groups was opened, so
                    // start and end stay paired on both paths. The Text call sits outside the
                    // group because it is the same in both branches.
                    composer.endReplaceGroup()
                    // The placeholder is drawn at 13 sp in the palette's hint color, the same
                    // color as the icon tint in case 0.
                    composer.compose { Text(foo,
                        color = Palette.hintColor,
                        fontSize = 13.sp) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The replace group gives the remembered slot a fixed position, so
                    // rememberedValue reads the same StateSetter on each recomposition.
                    composer.startReplaceGroup(-743881757)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // Cases 2 and 3 differ only in the index given to StateSetter (3
                        // for dismiss, 4 for confirm) and the button content they pass.
                        value = StateSetter(state, 3)
                        // The first composition stores the new StateSetter. Later compositions
                        // read it back, so the click callback passed to TextButton keeps the same
                        // identity.
                        composer.updateRememberedValue(value)
                    }
                    // The unchecked cast holds because this slot is only ever filled with the
                    // StateSetter created just above.
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    // The dismiss-style button shows the LibrarySlots.dialogCancelLabel content
                    // and runs the remembered setter on click.
                    composer.compose { TextButton(other, content = LibrarySlots.dialogCancelLabel) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-743851088)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // Index 4 for the confirm button; otherwise the steps are the same as case
                        // 2.
                        value = StateSetter(state, 4)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    // The confirm button's content comes from LibrarySlots.okLabel.
                    composer.compose { TextButton(other, content = LibrarySlots.okLabel) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Each case uses its own constant group key, so the remembered callbacks of
                    // different cases never share a slot.
                    composer.startReplaceGroup(-1354512719)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // Index 0 here; the setter goes to OnDeviceComposables.ActionButton, with
                        // null as its second argument.
                        value = StateSetter(state, 0)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.compose { OnDeviceComposables.ActionButton(other, null) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(462751818)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // Case 5 reuses index 3, the same index as case 2, but hands the setter to
                        // CloseButton instead of a TextButton.
                        value = StateSetter(state, 3)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.compose { CloseButton(other) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * These fields belong to the class, not to an instance: every ContentLambda in the process
     * shares the same two cached icons.
     */
    companion object {
        /** The two password-toggle icons, each built on first use. */
        var visibilityOff: ImageVector? = null
        /**
         * Stays null until the first composition of case 0 with state false builds the icon.
         */
        var visibility: ImageVector? = null
    }
}
