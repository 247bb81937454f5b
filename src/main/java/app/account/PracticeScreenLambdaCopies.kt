/*
 * Runs the composable branches that PracticeScreenLambda dispatches by switchId; each takes a
 * Composer and its changed flags and reads its inputs from captured1, captured2 and captured3.
 * Cases 2 and 3 remember a click action built from the captured objects, rebuild it only when a
 * checked instance changes, and pass it to z0.o_2.i along with composable content. Cases 5 and 6
 * and the else branch each emit one layout node by hand in a fixed order: measure policy,
 * composition locals, composite key hash, modifier, child content, then endNode. Any switchId not
 * listed, such as 4, falls to the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import app.functions.ContentLambda
import app.media.MediaComposables
import app.media.MediaViewModel
import app.media.PlaybackController
import app.shared.ClickLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.util.compose
import com.dalvario.syrovio.data.model.MediaItem

/**
 * Branches of [PracticeScreenLambda] kept out of the build. Cases 5, 6 and 7 (the else branch) are
 * material3 internals: a dialog body padded by a private spacing holder (z0.r1_2), a weighted
 * list-item slot and a tooltip box drawn from a Transition's internal state. Cases 2 and 3 are
 * TextButtons (the library's delete and item-action confirms, UiEventLambda kinds 10 and 11)
 * written against names that exist nowhere in the project (app.media.MediaViewModel/
 * MediaComposables/PlaybackController, app.shared.ClickLambda, app.functions.ContentLambda).
 */
internal fun PracticeScreenLambda.otherCase(p0: Any?, p1: Any?) {
    // Composer.Empty is what rememberedValue returns for a slot that holds nothing yet, and the
    // identity checks below treat that as the first pass.
    val empty = Composer.Empty
    when (switchId) {
        2 -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            // Case 2 reads the item from captured2 and the view model from captured1. Case 3 swaps
            // these roles, with the view model in captured2 and playback in captured1.
            val item = captured2 as MediaItem
            val mediaViewModel = captured1 as MediaViewModel
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The fixed group key keeps this branch's remembered click in its own group,
                // separate from the group under case 3's key.
                composer.startReplaceGroup(-743890090)
                // The code uses or rather than || so that both changedInstance calls run on every
                // pass. Short-circuiting would leave the second instance unrecorded on passes
                // where the first one changed.
                val invalid = composer.changedInstance(mediaViewModel) or composer.changedInstance(item)
                val paddingValues = captured3 as MutableState<Any?>
                var onClick = composer.rememberedValue()
                // On the first pass, rememberedValue is Empty, so the click is built and stored.
                // Later passes with the same view model and item reuse it, while a new item
                // instance rebuilds it.
                if (invalid || onClick === empty) {
                    // captured3 goes into the click but is not among the checked instances, so a
                    // new captured3 on its own keeps the stored click.
                    onClick = ClickLambda(mediaViewModel, item, paddingValues, 10)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                z0.o_2.i(
                    onClick as () -> Unit, null, false, null, null, null, MediaComposables.buttonContent,
                    composer, 805306368, 510
                )
            }
        }
        3 -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            val mediaViewModel = captured2 as MediaViewModel
            val playback = captured1 as PlaybackController
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-743866096)
                // Case 3 checks playback and the view model, and the same Empty-or-changed rule
                // decides whether its click is rebuilt.
                val invalid = composer.changedInstance(playback) or composer.changedInstance(mediaViewModel)
                val paddingValues = captured3 as MutableState<Any?>
                var onClick = composer.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = ClickLambda(playback, mediaViewModel, paddingValues, 11)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                z0.o_2.i(
                    onClick as () -> Unit, null, false, null, null, null,
                    n1.k_2.d(-1118479726, ContentLambda(6, playback), composer), composer,
                    805306368, 510
                )
            }
        }
        5 -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            // The arguments are the low changed bit and whether the two low bits differ from 2; a
            // false result skips to the group end.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val weight = b0.d_2.C(captured1 as Modifier, 0.0f, z0.r1_2.d, 1)
                val intrinsicSize = b0.i1_2.Min
                val fillMaxSize = w.n_2.r(b0.d_2.K(weight), captured2 as w.w1_2, true)
                val content = captured3 as n1.f_2
                // Top arrangement with Start alignment gives a column policy, so children stack
                // downward from the top-left.
                val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val hash = d1.s_2.r(composer)
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(fillMaxSize)
                val factory = ComposeUiNode.Constructor
                // The node is created on the first insert and reused on recomposition. The setters
                // and content that follow must stay before endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is written only on insert or when it differs from the remembered one,
                // so an unchanged hash on recomposition writes nothing.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    t7.b_2.g(hash, composer, hash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // Content is emitted after the modifier is set and before endNode, so it becomes
                // the node's child.
                content.a(b0.a0_2.a, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
        6 -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                if (!(1.0f > 0.0)) {
                    c0.a_2.a("invalid weight; must be greater than zero")
                }
                // A non-null captured1 or captured2 switches one argument from 0 to z0.r1_2.c;
                // those two values are used only for that test.
                val weight = b0.d_2.E(
                    b0.n1_2(1.0f, true), if (captured1 != null) z0.r1_2.c else 0f, 0.0f,
                    if (captured2 != null) z0.r1_2.c else 0f, 0.0f, 10
                )
                val content = captured3 as Function2<Any?, Any?, Any?>
                val measurePolicy = b0.q_2.d(Alignment.TopStart, false)
                val hash = d1.s_2.r(composer)
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(weight)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    t7.b_2.g(hash, composer, hash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The content is the captured3 function, invoked with changed 0 inside the node.
                content.invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
        else -> {
            val composer = p0 as Composer
            val changed = (p1 as Number).toInt()
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The else branch reads its state from captured1, its content from captured2, and
                // the value passed to that content from captured3.
                val state = captured1 as u.r1_2
                val drawContent = ContentLambda(10, state)
                val modifier = t1.l(drawContent)
                val content = captured2 as n1.f_2
                val sheetState = captured3 as h6_2
                val measurePolicy = b0.q_2.d(Alignment.TopStart, false)
                val hash = d1.s_2.r(composer)
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    t7.b_2.g(hash, composer, hash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // content receives the captured3 value as its first argument and 6 as its changed
                // flags.
                content.a(sheetState, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
