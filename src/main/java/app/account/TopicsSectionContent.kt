@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import app.ui2.d2_2
import com.dalvario.syrovio.android.R
import app.learning.LanguageCatalog
import app.ui.theme.Palette
import ui.ComposeOutlines
import z0.e5_2

/**
 * Content of the topics preference section: index 1 is the card body (hint, selected count and
 * chip flow row), indexes 0 and 2 are the two chip styles emitted inside the flow row.
 */
class TopicsSectionContent(
    @JvmField val topics: Set<String>,
    @JvmField val onToggle: (String) -> Unit,
    @JvmField val index: Int,
) : ce.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Index 1 nests index 0 inside its flow row. Index 2 and every other value fall to the else
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        // These values are read once before the branch, so every chip in one pass shares the same
        // toggle and selected set.
        val variant = index
        val empty = Composer.Empty
        val backgroundShape = a2.e0_2.b
        val unit = Unit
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
                    // One chip is emitted per LanguageCatalog.topics entry, in catalog order, and
                    // an empty catalog yields no chips. Ids in topics with no catalog entry get no
                    // chip.
                    for (topic in LanguageCatalog.topics) {
                        // Selection is matched on topic.id, so topics must hold ids, not topic
                        // objects.
                        val isSelected = selected.contains(topic.id)
                        val chipShape = CircleShape
                        val background = w.n_2.e(x1.h_2.b(baseModifier, chipShape), if (isSelected) Palette.accent else Palette.surface, backgroundShape)
                        val borderWidth = 1f
                        // Style 0 draws a 1f border. A selected chip gets a Palette.accent fill
                        // with an a2.x_2.f border; an unselected one gets a Palette.surface fill
                        // with a Palette.outline border.
                        val bordered = w.n_2.f(background, borderWidth, if (isSelected) a2.x_2.f else Palette.outline, chipShape)
                        composer.startReplaceGroup(1329067399)
                        // `or` does not short-circuit, so composer.changed(topic) is evaluated even when
                        // composer.changed(toggle) is true. A new ToggleTopicAction is built when either
                        // check is true or composer.rememberedValue() returned Composer.Empty.
                        val invalid = composer.changed(toggle) or composer.changed(topic)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = ToggleTopicAction(toggle, topic, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // Style 0 passes 12f and 8f here, where style 2 passes 14f and 10f.
                        val chipModifier = b0.d_2.B(w.n_2.j(bordered, false, null, onClick as () -> Unit, 15), 12f, 8f)
                        val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.CenterVertically) }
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
                            fontSize = 12.sp) }
                        val label = LanguageCatalog.labelFor(topic.id)
                        val labelSize = 11.5.sp
                        val labelWeight = FontWeight.Normal
                        // Selected labels use a2.x_2.c and unselected ones Palette.textMuted.
                        // Style 2 uses Palette.textSecondary for unselected labels instead.
                        composer.compose { Text(label, color = if (isSelected) a2.x_2.c else Palette.textMuted,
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
                    val applyKeyHash = t2.g_2.h
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val verticalAlignment = Alignment.Top
                    val headerPolicy = composer.compose { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = composer.materialize(baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    ComposeOutlines.setKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)
                    val hint = composer.compose { stringResource(R.string.account_prefs_topics_hint) }
                    val hintSize = 11.sp
                    val hintColor = Palette.textHint
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    composer.compose { Text(hint, modifier = b0.n1_2(1.0f, true),
                        color = hintColor, fontSize = hintSize) }
                    // The count is selected.size of a Set, so three distinct ids show 3. Ids
                    // without a catalog entry are still counted, although no chip shows them.
                    composer.compose { Text(u0.c_2.p(R.string.account_prefs_topics_selected_count, arrayOf<Any>(selected.size),
                        composer), color = hintColor,
                        fontSize = 11.sp) }
                    // This composer.endNode() closes the header row opened by the second
                    // composer.startReusableNode(). The one after the flow row closes the first.
                    composer.endNode()
                    val spacing = 8f
                    b0.d_2.c(null, b0.j_2.g(spacing), b0.j_2.g(spacing), null, 0, 0,
                        n1.k_2.d(-939111149, TopicsSectionContent(selected, toggle, 0), composer), composer, 1573296, 57)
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
                    for (topic in LanguageCatalog.topics) {
                        val isSelected = selected.contains(topic.id)
                        val chipShape = CircleShape
                        // Style 2 draws a 1.5f border. A selected chip uses Palette.accent for
                        // both fill and border; an unselected one gets an a2.x_2.c fill with a
                        // Palette.outline border.
                        val bordered = w.n_2.f(w.n_2.e(x1.h_2.b(baseModifier, chipShape), if (isSelected) Palette.accent else a2.x_2.c, backgroundShape),
                            1.5f, if (isSelected) Palette.accent else Palette.outline, chipShape)
                        composer.startReplaceGroup(-1417112748)
                        // Both checks always run here as well, because `or` evaluates both sides.
                        val invalid = composer.changed(toggle) or composer.changed(topic)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = ToggleTopicAction(toggle, topic, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        val chipModifier = b0.d_2.B(w.n_2.j(bordered, false, null, onClick as () -> Unit, 15), 14f, 10f)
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
                        val label = LanguageCatalog.labelFor(topic.id)
                        val labelSize = 12.sp
                        val labelWeight = FontWeight.SemiBold
                        composer.compose { Text(label, color = if (isSelected) a2.x_2.c else Palette.textSecondary,
                            fontSize = labelSize, fontWeight = labelWeight) }
                        composer.endNode()
                    }
                }
                return unit
            }
        }
    }
}
