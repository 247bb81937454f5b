/*
 * Supplies composable bodies as two-argument functions that take a Composer and a changed mask and
 * always return Unit, with the body picked by kind. Each body first tests the mask and the
 * composer's skipping flag, then emits text, an icon or a row through composer.compose. Kind 0
 * builds its row layout node by hand with Composer and Updater calls, which is why the file
 * suppresses visibility checks and opts in to internal Compose API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * Stateless composable bodies for the auth screens, one shared instance per kind. Kinds 3 and 4
 * draw the same back icon with the same description.
 */
class AuthScreens(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each instance is built once with the companion and then shared, so callers pass the same
     * object on every composition; kinds run from 0 to 4.
     */
    companion object {
        @JvmField val googleSignIn = AuthScreens(0)
        @JvmField val bodyPlaceholder = AuthScreens(1)
        @JvmField val emailPlaceholder = AuthScreens(2)
        @JvmField val backButton = AuthScreens(3)
        /**
         * Kind 4 matches no numbered case and is handled by the else branch.
         */
        @JvmField val backButtonCopy = AuthScreens(4)
    }

    /**
     * o must be the Composer and o1 a Number carrying the changed mask; arguments of any other
     * type fail the casts and throw.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Every case skips its body through skipToGroupEnd() when the low two mask bits are 2 and
        // composer.skipping is true.
        when (kind) {
            0 -> {
                    val composer = o as Composer
                    // For example, o1 = 6 gives 6 and 3 = 2, so a composer that is skipping jumps
                    // past the body; o1 = 7 gives 3, so the body runs even while skipping.
                    if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Draws a full-width row holding the Google initial and the sign-in label,
                        // with an 8 spacer between them. The row is opened with startReusableNode()
                        // and closed by endNode() at the end of this block.
                        val modifier = Modifier
                        val rowModifier = modifier.fillMaxWidth(1.0f)
                        // The policy centres the Google initial and the label horizontally and
                        // aligns them on the row's vertical centre.
                        val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically) }
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        // Composed modifiers are resolved against this composer before the node is
                        // started, so the materialized value is ready for the modifier setter
                        // below.
                        val materialized = composer.materialize(rowModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        // inserting is true on first composition, so a node is created from the
                        // constructor; on later passes the existing node is reused instead.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // Same setter order as the other nodes: measure policy, locals, key hash,
                        // modifier.
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val hash = keyHash
                        Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        val initial = composer.compose { stringResource(R.string.auth_google_initial) }
                        val initialSize = 13.5.sp
                        val initialWeight = FontWeight.SemiBold
                        // The initial uses a fixed colour literal while the label below uses
                        // Palette.accentPrimary, so palette changes reach only the label.
                        composer.compose { Text(initial, color = Color(4282549748L), fontSize = initialSize, fontWeight = initialWeight) }
                        // The spacer gets the bare Modifier, not rowModifier, so it takes only the
                        // 8 dp width and does not fill the row.
                        composer.compose { Spacer(modifier.width(8.dp)) }
                        val label = composer.compose { stringResource(R.string.auth_google) }
                        val labelSize = 13.5.sp
                        val labelWeight = FontWeight.Medium
                        composer.compose { Text(label, color = Palette.accentPrimary, fontSize = labelSize, fontWeight = labelWeight) }
                        // This closes the node opened by startReusableNode; without it, whatever
                        // the caller emits next would be placed inside the row.
                        composer.endNode()
                    }
                    // Unit is returned whether the body ran or was skipped.
                    return Unit
                }
            1 -> {
                    val composer = o as Composer
                    if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Placeholder text for the feedback message field, drawn in the muted
                        // colour.
                        composer.compose { Text(stringResource(R.string.auth_feedback_body_placeholder), color = Palette.muted,
                                fontSize = 13.sp) }
                    }
                    return Unit
                }
            2 -> {
                    val composer = o as Composer
                    if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Placeholder text for the email field, with the same size and colour as
                        // the message placeholder.
                        composer.compose { Text(stringResource(R.string.auth_feedback_email_placeholder), color = Palette.muted,
                                fontSize = 13.sp) }
                    }
                    return Unit
                }
            3 -> {
                    val composer = o as Composer
                    if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // The auth_back string is passed as the icon's content description for
                        // accessibility services.
                        composer.compose { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.auth_back), tint = Palette.iconTint) }
                    }
                    return Unit
                }
            else -> {
                    // Any kind outside 0 to 3 ends here, so it draws the same back icon as kind 3.
                    val composer = o as Composer
                    if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        composer.compose { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.auth_back), tint = Palette.iconTint) }
                    }
                    return Unit
                }
        }
    }
}
