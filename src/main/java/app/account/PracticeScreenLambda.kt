/*
 * Renders one of three Compose UI bodies, chosen by switchId, through a raw Composer: an avatar
 * editing section, a text button with a cancelled-status label, or a word-score card that lists
 * phonemes and may add a practice row. Each body first checks the changed flags so it can skip
 * work. It keeps its callbacks stable across recompositions by caching them in remembered slots
 * inside replace groups. The card builds its layout nodes by hand: it starts a reusable node,
 * applies a measure policy, locals, a hash and a modifier, and closes the node with endNode. The
 * three captured fields are cast differently in each branch, so their runtime types must match the
 * chosen switchId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import app.avatar.AvatarViews
import app.score.WordScoreViews
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.util.compose
import app.ui.UiEventLambda
import paywall.RestoreAlert
import paywall.StatusComposables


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
     * ClassCastException before anything is emitted. Other switchIds draw nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so comparing against it detects the first composition of each cached value.
        val empty = Composer.Empty
        // Values 0, 1 and 4 pick a body here; the others are in PracticeScreenLambdaCopies.kt.
        when (switchId) {
            0 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                val launcher = captured1 as ManagedActivityResultLauncher<String, *>
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed = 6 gives 6 and 3 = 2, so the
                // body may skip, while changed = 0 gives 0, so it always runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // captured3 must be a State whose value is an EditProfileState; its value is read
                    // again on every run of this body.
                    val vm = (captured3 as State<*>).value as EditProfileState
                    // Each cached slot sits in its own replace group with a fixed key, so the same
                    // remembered value is read back from the same slot on every pass.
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
                    // changedInstance compares by identity, so a new EditProfileViewModel instance
                    // replaces the bound reference, and the same instance keeps the cached one.
                    val invalid2 = composer.changedInstance(viewModel)
                    var removeAvatar = composer.rememberedValue()
                    if (invalid2 || removeAvatar === empty) {
                        val reference = viewModel::removeAvatar
                        composer.updateRememberedValue(reference)
                        removeAvatar = reference
                    }
                    composer.endReplaceGroup()
                    // Both casts to () -> Unit depend on PickImageAction and the bound
                    // removeAvatar reference being callable with no arguments.
                    composer.compose { AvatarViews.avatarSection(
                        vm, pickImageLauncher as () -> Unit, removeAvatar as () -> Unit
                    ) }
                }
            }
            1 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                val onCategoryClick = captured2 as () -> Unit
                val categoryViewModel = captured1 as RestoreAlert
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1976719155)
                    // The non-short-circuit or makes both changed calls run on every pass, and
                    // each one reads and updates its own slot, so the slot order stays the same
                    // whichever input differs.
                    val invalid = composer.changed(categoryViewModel) or composer.changed(onCategoryClick)
                    val padding = captured3 as MutableState<Any?>
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // UiEventLambda is rebuilt only when categoryViewModel or onCategoryClick
                        // changes. captured3 is not part of that check, so a different
                        // MutableState with the same other inputs keeps the earlier instance.
                        onClick = UiEventLambda(categoryViewModel, onCategoryClick, padding, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button content calls cancelledComposable with the button's content scope
                    // as receiver, the current composer and changed flags of 0.
                    composer.compose { TextButton(
                        onClick as () -> Unit, content = { StatusComposables.cancelledComposable.invoke(this, currentComposer, 0) }
                    ) }
                }
            }
            4 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    // 18f feeds both the corner clip and the padding, so changing it moves
                    // both together.
                    val cornerSize = 18f
                    // The clip comes before the background, so the white fill follows the 18.dp
                    // rounded corners. The padding comes last, so it insets the content inside the
                    // filled area.
                    val clipped = fillWidth.clip(RoundedCornerShape(cornerSize.dp))
                    val white = Color.White
                    val shape = RectangleShape
                    val padded = clipped.background(white, shape).padding(cornerSize.dp)
                    val spacing = 14f
                    // The 14.dp value sets the column's vertical gap between children and is
                    // reused below as the practice row's corner radius.
                    val arrangement = Arrangement.spacedBy(spacing.dp)
                    val wordScore = captured1 as WordScore
                    val onPlay = captured2 as () -> Unit
                    val onPractice = captured3 as () -> Unit
                    // The column measure policy stacks children with the 14.dp gap and aligns them
                    // to the start edge.
                    val measurePolicy = composer.compose { columnMeasurePolicy(arrangement, Alignment.Start) }
                    val localMap = composer.applier
                    // The hash, composition locals and materialized modifier are computed before
                    // the node is opened and then applied to it by the Updater calls.
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val factory = ComposeUiNode.Constructor
                    // On first composition, inserting is true and the factory creates a new
                    // ComposeUiNode; later passes reuse the existing node. This node is closed by
                    // the final endNode, after all its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These four sets attach the measure policy, resolved locals, key hash and
                    // modifier to the node that is currently open.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The children are emitted in a fixed order inside the column: header first,
                    // then the phoneme rows, then the optional practice row.
                    composer.compose { WordScoreViews.wordScoreHeader(wordScore, onPlay) }
                    // The phoneme rows get their own replace group, so a change in the number of
                    // phonemes does not shift the slots of the practice-row group that follows.
                    composer.startReplaceGroup(-1173497273)
                    // One row is emitted per phoneme in list order; an empty list leaves only the
                    // header.
                    val iterator: Iterator<PhonemeScore> = wordScore.phonemes.iterator()
                    while (iterator.hasNext()) {
                        val phoneme = iterator.next()
                        composer.compose { WordScoreViews.phonemeRow(phoneme) }
                    }
                    composer.endReplaceGroup()
                    // The conditional row sits in its own group, so the slots stay aligned whether
                    // or not the row is shown. For example, a score of 89 emits the row and a
                    // score of 90 does not.
                    composer.startReplaceGroup(-1173495074)
                    // Low-scoring words get a "practice this" row.
                    if (wordScore.score < 90) {
                        // The practice row is full width and 52.dp tall, clipped to 14.dp corners
                        // and filled with the panel background. A 1.5.dp accent border is drawn on
                        // top, and a click runs onPractice.
                        val background = modifier.fillMaxWidth(1.0f).height(52.dp).clip(RoundedCornerShape(spacing.dp))
                            .background(Palette.panelBackground, shape)
                        val accent = Palette.accent
                        val clickable = background.border(1.5.dp, accent, RoundedCornerShape(spacing.dp))
                            .clickable(onClick = onPractice)
                        val rowStart = Arrangement.Start
                        // The row centers its children horizontally with 8.dp gaps and centers
                        // them vertically.
                        val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), Alignment.CenterVertically) }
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
                        // A 16.dp microphone icon tinted with the accent color, with a null
                        // content description.
                        composer.compose { Icon(Icons.Filled.Mic, null, modifier.size(16.dp), accent) }
                        composer.compose { Text(composer.compose { stringResource(R.string.practice_word_practice_this) },
                            color = accent,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold) }
                        // This closes the practice row node, which must happen before its replace
                        // group ends.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
        }
        // Every branch returns Unit, and so do unmatched switchIds.
        return Unit
    }
}
