/*
 * Emits one layout node whose modifier comes from b3.p_2.a with a remembered lambda and whose
 * measure policy aligns at the top start. It then composes the content held in state inside that
 * node; when composer.O allows skipping, the whole group is skipped instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import w.v1_2

/**
 * Library branch of [ContentLambda], kept out of the build: caseIndex above 5 is a material3
 * internal Box wrapping a semantics block (the R8 lambda group w.v1_2, kind 16, has no public
 * counterpart). No app code builds these cases.
 */
internal fun ContentLambda.libraryCase(composer: Composer, changed: Int) {
    val modifier = Modifier
    val empty = Composer.Empty
            // The second argument is true unless the low two bits of changed equal 2, so changed 1
            // gives true and changed 2 gives false; composer.O makes the decision.
            if (composer.O(changed and 1, (changed and 0x3) != 0x2)) {
                var value = composer.rememberedValue()
                // The v1_2 lambda is created on first composition only and reused from the slot
                // table afterwards.
                if (value == empty) {
                    value = v1_2(16)
                    composer.updateRememberedValue(value)
                }
                val other = value as Function1<Any?, Unit>
                val semanticsModifier = b3.p_2.a(modifier, false, other)
                val measurePolicy = b0.q_2.d(Alignment.TopStart, false)
                val keyHash = d1.s_2.r(composer)
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(semanticsModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Emit the layout node, creating it only while inserting
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition useNode reuses the
                // existing node, so the setters below update it.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered value differs.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                (state.value as Function2<Any?, Int, Any?>).invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
}
