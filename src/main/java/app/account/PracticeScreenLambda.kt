@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import app.avatar.AvatarViews
import app.category.CategoryComposables
import app.category.CategoryViewModel
import app.functions.ContentLambda
import app.functions.ReferenceLambda
import app.media.MediaComposables
import app.media.MediaViewModel
import app.media.PlaybackController
import app.score.WordScoreViews
import app.shared.ClickLambda
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.util.compose


import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.WordScore

import androidx.compose.runtime.State


/**
 * Composable lambdas of several screens merged into one class; [switchId] selects the body and
 * [captured1], [captured2] and [captured3] hold the captured values.
 */
public class PracticeScreenLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val switchId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch casts p0 to Composer and p1 to Number, so arguments of other types throw
     * ClassCastException before anything is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each stored slot below is compared by identity with `empty`; a slot that is still
        // `empty` forces a new lambda to be built even when nothing is invalid.
        val empty = Composer.Empty
        // Values 0 to 6 pick a body; any other value, such as 7 or -1, falls through to the last
        // branch and applies its casts to the captured values.
        when (switchId) {
            0 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                val launcher = captured1 as ManagedActivityResultLauncher<String, *>
                // This test uses the low two bits of changed: 6 and 3 gives 2, so R() runs if A()
                // is also true; 0, 1 or 3 always run the body.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // captured3 must be a State whose value is an EditProfileState; its value is read
                    // again on every run of this body.
                    val vm = (captured3 as State<*>).value as EditProfileState
                    // Each W call is matched by a p(false) after its slot check, so an early
                    // return between the two would leave them unpaired.
                    composer.startReplaceGroup(176428834)
                    val invalid = composer.changedInstance(launcher)
                    var pickImageLauncher = composer.rememberedValue()
                    // PickImageAction is rebuilt only when `invalid` is set or the slot is still
                    // `empty`; otherwise the stored instance is passed on unchanged.
                    if (invalid || pickImageLauncher === empty) {
                        pickImageLauncher = PickImageAction(launcher, 0)
                        composer.updateRememberedValue(pickImageLauncher)
                    }
                    composer.endReplaceGroup()
                    val viewModel = captured2 as EditProfileViewModel
                    composer.startReplaceGroup(176431126)
                    val invalid2 = composer.changedInstance(viewModel)
                    var removeAvatar = composer.rememberedValue()
                    if (invalid2 || removeAvatar === empty) {
                        // The reference targets removeAvatar on the captured viewModel and is kept
                        // until invalid2 is set.
                        val reference = viewModel::removeAvatar
                        composer.updateRememberedValue(reference)
                        removeAvatar = reference
                    }
                    composer.endReplaceGroup()
                    composer.compose { AvatarViews.avatarSection(
                        vm, pickImageLauncher as () -> Unit, removeAvatar as () -> Unit
                    ) }
                }
            }
            1 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                val onCategoryClick = captured2 as () -> Unit
                val categoryViewModel = captured1 as CategoryViewModel
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1976719155)
                    // `or` rather than `||` makes both f calls run every time, even when the first
                    // already returns true.
                    val invalid = composer.changed(categoryViewModel) or composer.changed(onCategoryClick)
                    val padding = captured3 as MutableState<Any?>
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ClickLambda(categoryViewModel, onCategoryClick, padding, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    z0.o_2.i(
                        onClick as () -> Unit, null, false, null, null, null, CategoryComposables.buttonContent,
                        composer, 805306368, 510
                    )
                }
            }
            2 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                val item = captured2 as MediaItem
                val mediaViewModel = captured1 as MediaViewModel
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-743890090)
                    // `or` keeps both h calls running, so neither argument is skipped when the
                    // other already reports true.
                    val invalid = composer.changedInstance(mediaViewModel) or composer.changedInstance(item)
                    val paddingValues = captured3 as MutableState<Any?>
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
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
                    // Both h calls run on every pass because `or` does not short-circuit.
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
            4 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = j2_2.d(modifier, 1.0f)
                    // 18f feeds both the corner clip and the b0.d_2.A call, so changing it moves
                    // both together.
                    val cornerSize = 18f
                    val clipped = x1.h_2.b(fillWidth, h0.f_2.b(cornerSize))
                    val white = a2.x_2.c
                    val shape = a2.e0_2.b
                    val padded = b0.d_2.A(w.n_2.e(clipped, white, shape), cornerSize)
                    // 14f also sets the clip and border shape of the practice row below.
                    val spacing = 14f
                    val arrangement = b0.j_2.g(spacing)
                    val wordScore = captured1 as WordScore
                    val onPlay = captured2 as () -> Unit
                    val onPractice = captured3 as () -> Unit
                    val measurePolicy = composer.compose { columnMeasurePolicy(arrangement, Alignment.Start) }
                    val localMap: f2_2 = composer.a_3
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // The factory is passed to k only when S is set; otherwise k0 runs instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The header comes first, then one row per phoneme, then the optional practice
                    // row.
                    WordScoreViews.wordScoreHeader(wordScore, onPlay, composer, WordScore.`$stable`)
                    composer.startReplaceGroup(-1173497273)
                    // An empty phonemes list emits no rows, but the header and the score check
                    // still run.
                    val iterator: Iterator<PhonemeScore> = wordScore.phonemes.iterator()
                    while (iterator.hasNext()) {
                        WordScoreViews.phonemeRow(iterator.next(), composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1173495074)
                    // Low-scoring words get a "practice this" row.
                    if (wordScore.score < 90) {
                        // A score of 89 reaches this row; 90 and above skip it.
                        val background = w.n_2.e(
                            x1.h_2.b(j2_2.e(j2_2.d(modifier, 1.0f), 52f), h0.f_2.b(spacing)),
                            AppColors.panelBackground, shape
                        )
                        val accent = AppColors.accent
                        val clickable = w.n_2.j(
                            w.n_2.f(background, 1.5f, accent, h0.f_2.b(spacing)), false, null, onPractice, 15
                        )
                        val rowStart = Arrangement.Start
                        val rowPolicy = composer.compose { rowMeasurePolicy(b0.j_2.h(8f), Alignment.CenterVertically) }
                        val rowHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = composer.materialize(clickable)
                        val rowFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                        z0.d1_2.b(u0.f_2.j(), null, j2_2.j(modifier, 16f), accent, composer, 432, 0)
                        composer.compose { Text(composer.compose { stringResource(R.string.practice_word_practice_this) },
                            color = accent,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold) }
                        // This p(true) pairs with the a0 call of the practice row.
                        composer.endNode()
                    }
                    // This p(false) pairs with the W call just before the score check.
                    composer.endReplaceGroup()
                    // This p(true) pairs with the outer a0 call, so it must stay after the
                    // practice row.
                    composer.endNode()
                }
            }
            5 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                // The second argument is false only when the low two bits equal 2: changed = 2
                // passes false, changed = 3 passes true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val weight = b0.d_2.C(captured1 as Modifier, 0.0f, z0.r1_2.d, 1)
                    val intrinsicSize = b0.i1_2.Min
                    val fillMaxSize = w.n_2.r(b0.d_2.K(weight), captured2 as w.w1_2, true)
                    val content = captured3 as n1.f_2
                    val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val hash = d1.s_2.r(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillMaxSize)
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
                    // The hash is passed to t7.b_2.g only when S is set or the stored value
                    // differs; an equal hash skips the call.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        t7.b_2.g(hash, composer, hash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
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
                    // The second and fourth arguments become z0.r1_2.c only when captured1 or
                    // captured2 is non-null, otherwise 0f; both are only null-checked here, never
                    // cast.
                    val weight = b0.d_2.E(
                        b0.n1_2(1.0f, true), if (captured1 != null) z0.r1_2.c else 0f, 0.0f,
                        if (captured2 != null) z0.r1_2.c else 0f, 0.0f, 10
                    )
                    // captured3 must be a two-argument function; it receives the composer and 0.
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
                    // captured1, captured2 and captured3 must be u.r1_2, n1.f_2 and h6_2, or these
                    // casts throw.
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
                    content.a(sheetState, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, including those where R() runs instead of the body, returns Unit.
        return Unit
    }
}
