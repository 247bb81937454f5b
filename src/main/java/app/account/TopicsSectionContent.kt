/*
 * Draws the topic-preference card and its selectable chips in Compose, with index choosing the
 * part. Index 1 builds the card body: a column holding a header row, with a weighted hint and a
 * selected-count label, and a FlowRow. The FlowRow content is a new instance with index 0 that
 * shares topics and onToggle. The chip branches loop over LanguageCatalog.TOPICS, mark a chip
 * selected when its id is in topics, remember a StringValueAction click handler checked against
 * onToggle and the topic, and emit a row node with icon and label text. Each startReusableNode is
 * matched by an endNode in nesting order, which keeps the emitted node tree in step with the
 * composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvario.syrovio.android.R
import app.learning.LanguageCatalog
import app.ui.theme.Palette
import app.util.compose

/**
 * Content of the topics preference section: index 1 is the card body (hint, selected count and
 * chip flow row), indexes 0 and 2 are the two chip styles emitted inside the flow row.
 */
class TopicsSectionContent(
    @JvmField val topics: Set<String>,
    @JvmField val onToggle: (String) -> Unit,
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope is never read here. Branch 1 passes its FlowRow scope as the scope of the inner call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        val variant = index
        val empty = Composer.Empty
        // background fills a rectangle, but the earlier clip to CircleShape and the border drawn
        // with CircleShape give each chip its pill outline.
        val backgroundShape = RectangleShape
        val unit = Unit
        // baseModifier is the empty Modifier companion and starts every modifier chain in this
        // method.
        val baseModifier = Modifier
        val toggle = onToggle
        val selected = topics
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip is emitted per LanguageCatalog.TOPICS entry, in catalog order, and
                    // an empty catalog yields no chips. Ids in topics with no catalog entry get no
                    // chip.
                    for (topic in LanguageCatalog.TOPICS) {
                        // Selection is matched by id string. For example, if topics holds only
                        // "a", only the chip whose id is "a" is drawn selected.
                        val isSelected = selected.contains(topic.id)
                        val chipShape = CircleShape
                        val background = baseModifier.clip(chipShape).background(if (isSelected) Palette.accent else Palette.surface, backgroundShape)
                        val borderWidth = 1f
                        // Style 0 draws a 1f border. A selected chip gets a Palette.accent fill
                        // with a Color.Transparent border; an unselected one gets a Palette.surface fill
                        // with a Palette.outline border.
                        val bordered = background.border(borderWidth.dp, if (isSelected) Color.Transparent else Palette.outline, chipShape)
                        // Every iteration opens a group with the same constant, so a chip's slot
                        // is found by its place in the loop. If a different topic lands in that
                        // place, composer.changed(topic) rebuilds the handler.
                        composer.startReplaceGroup(1329067399)
                        // `or` does not short-circuit, so composer.changed(topic) is evaluated even when
                        // composer.changed(toggle) is true. A new StringValueAction is built when either
                        // check is true or composer.rememberedValue() returned Composer.Empty.
                        val invalid = composer.changed(toggle) or composer.changed(topic)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The stored handler is later cast to () -> Unit for clickable, so it
                            // must be callable with no arguments.
                            onClick = StringValueAction(toggle, topic, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // clickable comes after clip, background and border but before padding, so
                        // the touch area covers the whole pill, including the 12 by 8 dp padding.
                        val chipModifier = bordered.clickable(onClick = onClick as () -> Unit).padding(horizontal = 12.dp, vertical = 8.dp)
                        val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.CenterVertically) }
                        // The key hash, composition locals and materialized modifier are captured
                        // before the node opens and written into it by the Updater calls that
                        // follow.
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(chipModifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        // inserting is true when no node exists yet at this position, so one is
                        // created. Otherwise the existing node is reused, and Updater.set writes
                        // only the values that changed.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // The icon and the label are composed between startReusableNode and
                        // endNode, so both become children of this chip's row.
                        composer.compose { Text(topic.icon,
                            fontSize = 12.sp) }
                        // The label is looked up by topic id rather than taken from the topic
                        // object.
                        val label = LanguageCatalog.getTopicLabel(topic.id)
                        val labelSize = 11.5.sp
                        val labelWeight = FontWeight.Normal
                        // Selected labels use Color.White and unselected ones Palette.textMuted.
                        // Style 2 uses Palette.textSecondary for unselected labels instead.
                        composer.compose { Text(label, color = if (isSelected) Color.White else Palette.textMuted,
                            fontSize = labelSize, fontWeight = labelWeight) }
                        composer.endNode()
                    }
                }
                return unit
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column spaces its two children, the header row and the flow row,
                    // 10 dp apart.
                    val columnPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start) }
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(baseModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val verticalAlignment = Alignment.Top
                    val headerPolicy = composer.compose { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = composer.materialize(baseModifier)
                    // This second node is opened while the column is still open, so the header row
                    // is nested inside the column. It reuses the same factory.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(headerKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)
                    val hint = composer.compose { stringResource(R.string.account_prefs_topics_hint) }
                    val hintSize = 11.sp
                    val hintColor = Palette.textHint
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // With weight 1 and fill set to true, the hint takes all the width the count
                    // label leaves, pushing the count to the row's end.
                    composer.compose { Text(hint, modifier = LayoutWeightElement(1.0f, true),
                        color = hintColor, fontSize = hintSize) }
                    // selected.size is the format argument, so the count includes ids in topics
                    // that have no chip in the catalog.
                    composer.compose { Text(stringResource(R.string.account_prefs_topics_selected_count, selected.size),
                        color = hintColor,
                        fontSize = 11.sp) }
                    // This composer.endNode() closes the header row opened by the second
                    // composer.startReusableNode(). The one after the flow row closes the first.
                    composer.endNode()
                    val spacing = 8.dp
                    // FlowRow wraps chips onto new lines and uses 8 dp both between chips and
                    // between lines.
                    composer.compose { FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing), verticalArrangement = Arrangement.spacedBy(spacing)) {
                        // The inner instance uses index 0 and flags 0. Because 0 and 0x11 gives 0,
                        // it never skips and rebuilds the chips every time this branch renders.
                        TopicsSectionContent(selected, toggle, 0).invoke(this, currentComposer, 0) } }
                    composer.endNode()
                }
                return unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any index other than 0 or 1 gives this larger style: 14 by 10 dp padding, a
                    // 13.5 sp icon and a 12 sp semibold label.
                    for (topic in LanguageCatalog.TOPICS) {
                        val isSelected = selected.contains(topic.id)
                        val chipShape = CircleShape
                        // Style 2 draws a 1.5f border. A selected chip uses Palette.accent for
                        // both fill and border; an unselected one gets a Color.White fill with a
                        // Palette.outline border.
                        val bordered = baseModifier.clip(chipShape).background(if (isSelected) Palette.accent else Color.White, backgroundShape)
                            .border(1.5.dp, if (isSelected) Palette.accent else Palette.outline, chipShape)
                        // This branch uses a group constant different from style 0's, so slots
                        // from the two styles are never taken for each other.
                        composer.startReplaceGroup(-1417112748)
                        val invalid = composer.changed(toggle) or composer.changed(topic)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The third argument is 1 here and 0 in style 0. Otherwise the handler
                            // is built from the same toggle and topic.
                            onClick = StringValueAction(toggle, topic, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // As in style 0, clickable comes before padding, so the larger 14 by 10 dp
                        // padding is part of the touch area.
                        val chipModifier = bordered.clickable(onClick = onClick as () -> Unit).padding(horizontal = 14.dp, vertical = 10.dp)
                        val centerVertically = Alignment.CenterVertically
                        val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(6.dp), centerVertically) }
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(chipModifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        composer.compose { Text(topic.icon,
                            fontSize = 13.5.sp) }
                        // As in style 0, the label text comes from the catalog by id, and only its
                        // color, size and weight differ.
                        val label = LanguageCatalog.getTopicLabel(topic.id)
                        val labelSize = 12.sp
                        val labelWeight = FontWeight.SemiBold
                        composer.compose { Text(label, color = if (isSelected) Color.White else Palette.textSecondary,
                            fontSize = labelSize, fontWeight = labelWeight) }
                        composer.endNode()
                    }
                }
                return unit
            }
        }
    }
}
