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
    @JvmField val onToggle: ce.c_2<String, od.p_2>,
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
        val empty = d1.m_2.a
        val backgroundShape = a2.e0_2.b
        val unit = od.p_2.a
        val baseModifier = t1.n_2.n
        val toggle = onToggle
        val selected = topics
        when (variant) {
            0 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    // One chip is emitted per LanguageCatalog.topics entry, in catalog order, and
                    // an empty catalog yields no chips. Ids in topics with no catalog entry get no
                    // chip.
                    for (topic in LanguageCatalog.topics) {
                        // Selection is matched on topic.id, so topics must hold ids, not topic
                        // objects.
                        val isSelected = selected.contains(topic.id)
                        val chipShape = h0.f_2.a
                        val background = w.n_2.e(x1.h_2.b(baseModifier, chipShape), if (isSelected) Palette.accent else Palette.surface, backgroundShape)
                        val borderWidth = 1f
                        // Style 0 draws a 1f border. A selected chip gets a Palette.accent fill
                        // with an a2.x_2.f border; an unselected one gets a Palette.surface fill
                        // with a Palette.outline border.
                        val bordered = w.n_2.f(background, borderWidth, if (isSelected) a2.x_2.f else Palette.outline, chipShape)
                        composer.W(1329067399)
                        // `or` does not short-circuit, so composer.f(topic) is evaluated even when
                        // composer.f(toggle) is true. A new ToggleTopicAction is built when either
                        // check is true or composer.L() returned d1.m_2.a.
                        val invalid = composer.f(toggle) or composer.f(topic)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            onClick = ToggleTopicAction(toggle, topic, 0)
                            composer.h0(onClick)
                        }
                        composer.p(false)
                        // Style 0 passes 12f and 8f here, where style 2 passes 14f and 10f.
                        val chipModifier = b0.d_2.B(w.n_2.j(bordered, false, null, onClick as ce.a_2<od.p_2>, 15), 12f, 8f)
                        val rowPolicy = d2_2.a(b0.j_2.g(6f), t1.b_2.x, composer, 54)
                        val keyHash = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = t1.a_2.c(composer, chipModifier)
                        val factory = t2.g_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.k0()
                        }
                        d1.s_2.C(t2.g_2.f, composer, rowPolicy)
                        d1.s_2.C(t2.g_2.e, composer, locals)
                        d1.s_2.C(t2.g_2.g, composer, keyHash)
                        d1.s_2.y(composer, t2.g_2.h)
                        d1.s_2.C(t2.g_2.d, composer, materialized)
                        e5_2.b(topic.icon, null, 0L, p8.f_2.c0(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 24576, 0, 262126)
                        val label = LanguageCatalog.labelFor(topic.id)
                        val labelSize = p8.f_2.b0(11.5)
                        val labelWeight = i3.k_2.q
                        // Selected labels use a2.x_2.c and unselected ones Palette.textMuted.
                        // Style 2 uses Palette.textSecondary for unselected labels instead.
                        e5_2.b(label, null, if (isSelected) a2.x_2.c else Palette.textMuted, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 1597440, 0, 262058)
                        composer.p(true)
                    }
                }
                return unit
            }

            1 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val columnPolicy = b0.x_2.a(b0.j_2.g(10f), t1.b_2.z, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = t1.a_2.c(composer, baseModifier)
                    val factory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setPolicy = t2.g_2.f
                    d1.s_2.C(setPolicy, composer, columnPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, locals)
                    val setKeyHash = t2.g_2.g
                    d1.s_2.C(setKeyHash, composer, keyHash)
                    val applyKeyHash = t2.g_2.h
                    d1.s_2.y(composer, applyKeyHash)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, materialized)
                    val verticalAlignment = t1.b_2.w
                    val headerPolicy = d2_2.a(b0.j_2.a, verticalAlignment, composer, 48)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerModifier = t1.a_2.c(composer, baseModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setPolicy, composer, headerPolicy)
                    d1.s_2.C(setLocals, composer, headerLocals)
                    ComposeOutlines.setKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d1.s_2.C(setModifier, composer, headerModifier)
                    val hint = u0.c_2.o(R.string.account_prefs_topics_hint, composer)
                    val hintSize = p8.f_2.c0(11)
                    val hintColor = Palette.textHint
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    e5_2.b(hint, b0.n1_2(1.0f, true), hintColor, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 24576, 0, 262120)
                    // The count is selected.size of a Set, so three distinct ids show 3. Ids
                    // without a catalog entry are still counted, although no chip shows them.
                    e5_2.b(u0.c_2.p(R.string.account_prefs_topics_selected_count, arrayOf<Any>(selected.size), composer),
                        null, hintColor, p8.f_2.c0(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 24576, 0, 262122)
                    // This composer.p(true) closes the header row opened by the second
                    // composer.a0(). The one after the flow row closes the first.
                    composer.p(true)
                    val spacing = 8f
                    b0.d_2.c(null, b0.j_2.g(spacing), b0.j_2.g(spacing), null, 0, 0,
                        n1.k_2.d(-939111149, TopicsSectionContent(selected, toggle, 0), composer), composer, 1573296, 57)
                    composer.p(true)
                }
                return unit
            }

            else -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    for (topic in LanguageCatalog.topics) {
                        val isSelected = selected.contains(topic.id)
                        val chipShape = h0.f_2.a
                        // Style 2 draws a 1.5f border. A selected chip uses Palette.accent for
                        // both fill and border; an unselected one gets an a2.x_2.c fill with a
                        // Palette.outline border.
                        val bordered = w.n_2.f(w.n_2.e(x1.h_2.b(baseModifier, chipShape), if (isSelected) Palette.accent else a2.x_2.c, backgroundShape),
                            1.5f, if (isSelected) Palette.accent else Palette.outline, chipShape)
                        composer.W(-1417112748)
                        // Both checks always run here as well, because `or` evaluates both sides.
                        val invalid = composer.f(toggle) or composer.f(topic)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            onClick = ToggleTopicAction(toggle, topic, 1)
                            composer.h0(onClick)
                        }
                        composer.p(false)
                        val chipModifier = b0.d_2.B(w.n_2.j(bordered, false, null, onClick as ce.a_2<od.p_2>, 15), 14f, 10f)
                        val centerVertically = t1.b_2.x
                        val rowPolicy = d2_2.a(b0.j_2.g(6f), centerVertically, composer, 54)
                        val keyHash = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = t1.a_2.c(composer, chipModifier)
                        val factory = t2.g_2.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.k0()
                        }
                        d1.s_2.C(t2.g_2.f, composer, rowPolicy)
                        d1.s_2.C(t2.g_2.e, composer, locals)
                        d1.s_2.C(t2.g_2.g, composer, keyHash)
                        d1.s_2.y(composer, t2.g_2.h)
                        d1.s_2.C(t2.g_2.d, composer, materialized)
                        e5_2.b(topic.icon, null, 0L, p8.f_2.b0(13.5), null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 24576, 0, 262126)
                        val label = LanguageCatalog.labelFor(topic.id)
                        val labelSize = p8.f_2.c0(12)
                        val labelWeight = i3.k_2.s
                        e5_2.b(label, null, if (isSelected) a2.x_2.c else Palette.textSecondary, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 1597440, 0, 262058)
                        composer.p(true)
                    }
                }
                return unit
            }
        }
    }
}
