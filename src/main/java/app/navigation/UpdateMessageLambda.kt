@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.compose

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ClientVersionGate

/**
 * The payload type depends on the index: ClientVersionGate for 0, String for 1 (any other index is
 * material3's time-picker clock face, kept in UpdateMessageLambdaCopies.kt out of the build). The
 * three-argument constructor takes Any?, so nothing checks this.
 */
class UpdateMessageLambda(
    @JvmField val caseIndex: Int,
    @JvmField val payload: Any?,
    @JvmField val value: Boolean,
) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor fixes index 1, which guarantees the String payload that branch casts.
     */
    constructor(value: Boolean, text: String) : this(1, text, value)

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        var stringResource: String
        when (this.caseIndex) {
            0 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var message = (this.payload as ClientVersionGate).message
                    // A null or blank message is dropped here so the resource fallback below
                    // applies.
                    if (message == null || message.isBlank()) {
                        message = null
                    }
                    // Each replace group in this branch is ended before the next one starts. The
                    // two groups must stay balanced and keep distinct keys.
                    composer.startReplaceGroup(-661328832)
                    if (message == null) {
                        message = composer.compose { stringResource(R.string.update_available_message) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-661325152)
                    // Without a store install, point the user to the direct download
                    if (!this.value) {
                        // For example, message "M" with hint "H" yields "M\n\nH". When value is
                        // true, the message is shown alone.
                        stringResource = message + "\n\n" + composer.compose { stringResource(R.string.upgrade_direct_download_hint) }
                    } else {
                        stringResource = message
                    }
                    composer.endReplaceGroup()
                    val text = stringResource
                    composer.compose { Text(text) }
                }
                return Unit
            }
            1 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.Center
                    val text = this.payload as String
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    // The hash is taken before the local map and the modifier, and it is stored
                    // later under SetCompositeKeyHash.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    // startReusableNode here pairs with endNode at the end of the branch. The
                    // calls between them must keep this order.
                    composer.startReusableNode()
                    // composer.inserting picks between createNode and useNode, and exactly one of
                    // them always runs.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val hashBoxed = Integer.valueOf(hashCode)
                    Updater<ComposeUiNode>(composer).set(hashBoxed, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // When value is true, text is never shown and the progress indicator takes its
                    // place.
                    if (this.value) {
                        composer.startReplaceGroup(-1223640713)
                        composer.compose { CircularProgressIndicator(Modifier.size(20.dp), Color.White, 2.dp) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1223403377)
                        composer.compose { Text(text, color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.Medium) }
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
