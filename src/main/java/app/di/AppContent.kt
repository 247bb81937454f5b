/*
 * Composes the app's root content for a MainActivity as a composable function object with two
 * modes. Any variant other than 0 wraps a fresh variant-0 instance in a composable lambda and
 * hands it to SeTheme, so the themed tree is the variant-0 body. Variant 0 emits one layout node
 * by hand with a top-start box policy and places AppScreen and a StatusContainer inside it. The
 * node calls must stay in order: start, create or reuse, the four property writes, the children,
 * then end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.di

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.navigation.AppScreen
import app.ui.compose2.StatusContainer
import app.ui.theme.SeTheme
import app.util.compose
import com.dalvario.syrovio.MainActivity

class AppContent(
    private val activity: MainActivity,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer is skipping, only
                // skipToGroupEnd runs and nothing below is emitted.
                if ((changed and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Children without their own alignment are placed top-start, and false keeps
                    // the incoming minimum constraints from being forced onto them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val fill: Modifier = Modifier
                    val modifier: Modifier = composer.materialize(fill)
                    val constructor = ComposeUiNode.Constructor
                    // This start must be matched by the endNode call below, after both children
                    // are emitted.
                    composer.startReusableNode()
                    // composer.inserting selects createNode(constructor) or useNode(). The property
                    // writes that follow run in both cases.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    AppScreen(null, composer, 0, 1)
                    // The !! throws NullPointerException if the activity has no stateHolder when
                    // variant 0 composes.
                    val toastCenter = activity.stateHolder!!
                    val alignment: Alignment = Alignment.TopCenter
                    // StatusContainer is emitted after AppScreen in the same node, and its
                    // TopCenter alignment overrides the TopStart default.
                    composer.compose { StatusContainer(toastCenter, with(BoxScopeInstance) { fill.align(alignment) }) }
                    composer.endNode()
                }
            }

            else -> {
                if ((changed and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Key 683916805 with tracking on identifies this lambda across recompositions,
                    // and the wrapped instance always runs variant 0.
                    val content = composableLambda(composer, 683916805, true, AppContent(activity, 0))
                    composer.compose { SeTheme(content as @androidx.compose.runtime.Composable () -> Unit) }
                }
            }
        }
    }
}
