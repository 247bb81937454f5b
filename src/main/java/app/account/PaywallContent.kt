/*
 * Renders two account-screen slots from one held State, as functions of a Composer and its changed
 * flags. Mode 0 emits a layout node by hand: a full-width 46dp row clipped to the card corner
 * radius, with a 4% black tint and 14dp side padding, holding the EditProfileState email. Any
 * other mode renders the payments of a ManageBillingState through PaymentHistorySection. The
 * file-level suppression and opt-in let mode 0 call node-emission helpers such as materialize and
 * the Updater setters directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.util.compose
import paywall.ManageBillingState
import paywall.PaymentHistorySection

/**
 * stateHolder must hold an EditProfileState for mode 0 and a ManageBillingState for any other
 * mode; a mismatch fails the cast when that branch renders.
 */
class PaywallContent(@JvmField val stateHolder: State<*>, @JvmField val mode: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val composerImpl = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // Renders unless (changed & 3) == 2 and skipping is true. For example, changed 2
                // with skipping skips, while changed 3 always renders.
                if ((changedFlags and 3) != 2 || !composerImpl.skipping) {
                    val modifier = Modifier.fillMaxWidth(1.0f).height(46.dp).clip(RoundedCornerShape(Dimens.cardCornerRadius))
                            .background(Color.Black.copy(alpha = 0.04f), RectangleShape).padding(horizontal = 14.dp)
                    // This box policy places the child at the vertical center of the start edge,
                    // and false leaves minimum constraints unpropagated to it.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val hashKey = composerImpl.compositeKeyHashCode.hashCode()
                    val composeState = composerImpl.currentCompositionLocalMap
                    // materialize resolves the modifier chain against this composer before the
                    // chain is stored on the node.
                    val resultModifier = composerImpl.materialize(modifier)
                    val composition = ComposeUiNode.Constructor
                    // Emit the layout node, creating it when inserting and reusing it otherwise.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composition)
                    } else {
                        composerImpl.useNode()
                    }
                    // These calls sit between startReusableNode() and endNode(). Content emitted for
                    // this node must stay inside that span.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(composeState, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerImpl).set(hashKey, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composerImpl).set(resultModifier, ComposeUiNode.SetModifier)
                    // Reading value during composition subscribes this scope, so a new
                    // EditProfileState re-renders the email.
                    val profileState = stateHolder.value as EditProfileState
                    composerImpl.compose { Text(profileState.email, color = Palette.paletteTextSecondary, fontSize = 13.sp) }
                    // This closes the node opened by startReusableNode, which makes the Text above
                    // its child.
                    composerImpl.endNode()
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
            else -> {
                val composerImpl = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // Renders unless (changed & 3) == 2 and skipping is true. For example, changed 2
                // with skipping skips, while changed 3 always renders.
                if ((changedFlags and 3) != 2 || !composerImpl.skipping) {
                    // The billing state is read only on the non-skipped path, so a skipped pass
                    // does not touch it.
                    val billing = stateHolder.value as ManageBillingState
                    composerImpl.compose { PaymentHistorySection(billing.paymentsState) }
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
        }
    }
}
