package app.navigation

import app.account.FeedbackViewModel
import app.account.PreferencesState
import app.account.PreferencesViewModel
import actions.ActionItem
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.MediaSearchRequest
import components.CommonViews
import discover.DiscoverViewModel
import discover.FilterSection
import discover.LevelClick
import discover.PlatformClick
import discover.PlatformOption
import feedback.FeedbackListContent
import filters.FilterClick
import prefs.PreferencesViews
import sheet.ActionSheet
import app.practice.ui2.StateSetter
import theme.AppColors
import app.ui.theme.Dimens
import topbar.TopBars

/**
 * Composable content for the navigation host, the account screens, the action sheet
 * and the discover filter chips; [arity] selects which one is drawn.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val arity: Int,
) : (Any?, Any?, Any?) -> Any? {

    constructor(onBack: () -> Unit, uriHandler: u2.r0_2, copyrightYear: String) :
        this(onBack, copyrightYear, uriHandler, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            0 -> {
                val innerPadding = p1 as b0.u1_2
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both clear, they are filled from
                // c.f(innerPadding): 4 when it returns true, 2 otherwise. If the caller already
                // set either bit, changed is kept as is. For example, changed = 16 with c.f false
                // gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (c.f(innerPadding)) 4 else 2) else changed
                // The mask 0x13 keeps bits 0, 1 and 4. Only the value 18 (bits 1 and 4 set, bit 0
                // clear), together with c.A(), takes the c.R() path. Dirty = 18 takes it; dirty =
                // 20 or 19 draws.
                if ((dirty and 0x13) == 18 && c.A()) {
                    c.R()
                } else {
                    val modifier = b0.d_2.n(b0.d_2.z(b0.j2_2.c, innerPadding), innerPadding)
                    val navController = first as g7.e0_2
                    val startDestination = second as String
                    val navigator = third as AppNavigator
                    val measurePolicy = b0.q_2.d(t1.b_2.n, false)
                    // Long.hashCode folds the two 32-bit halves with xor. For example,
                    // 0x1_0000_0002 gives 1 xor 2 = 3.
                    val hash = java.lang.Long.hashCode(c.T)
                    val localMap = c.l()
                    val materialized = t1.a_2.c(c, modifier)
                    val factory = t2.g_2.b
                    // Every block in this file uses the same sequence: c.a0(), then c.k(factory)
                    // or c.k0() depending on c.S, then measure policy, local map, hash, t2.g_2.h
                    // and modifier, in that order.
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(t2.g_2.f, c, measurePolicy)
                    d1.s_2.C(t2.g_2.e, c, localMap)
                    d1.s_2.C(t2.g_2.g, c, hash)
                    d1.s_2.y(c, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, c, materialized)
                    // Each c.W(key) in this file is closed by c.p(false) before the next sibling
                    // call, including inside every if/else branch.
                    c.W(-661567170)
                    // Plain `or` is used instead of `||` so that both c.h calls run on every pass.
                    // Short-circuiting would skip the second call whenever the first returns true.
                    val invalid = c.h(navigator) or c.h(navController)
                    var builder = c.L()
                    // The builder is rebuilt only when one of the checks reports a change or the
                    // slot still holds d1.m_2.a. Otherwise the stored instance is handed to
                    // p8.f_2.t again.
                    if (invalid || builder === d1.m_2.a) {
                        builder = NavGraphContent(navigator, navController, 0)
                        c.h0(builder)
                    }
                    c.p(false)
                    p8.f_2.t(
                        navController, startDestination, null, null, null, null, null, null,
                        builder as (Any?) -> Unit, c, 0,
                    )
                    c.p(true)
                }
            }

            1 -> {
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4. Only 16 (bit 4 set, bit 0 clear), together
                // with c.A(), goes to c.R(), so changed = 17 always draws.
                if ((changed and 0x11) == 16 && c.A()) {
                    c.R()
                } else {
                    val fillMaxSize = b0.j2_2.c
                    val onBack = first as () -> Unit
                    val uriHandler = third as u2.r0_2
                    val copyrightYear = second as String
                    val top = b0.j_2.c
                    val start = t1.b_2.z
                    val columnPolicy = b0.x_2.a(top, start, c, 0)
                    val hash = java.lang.Long.hashCode(c.T)
                    val localMap = c.l()
                    val materialized = t1.a_2.c(c, fillMaxSize)
                    val factory = t2.g_2.b
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, c, columnPolicy)
                    val setLocalMap = t2.g_2.e
                    d1.s_2.C(setLocalMap, c, localMap)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, c, hash)
                    val reuse = t2.g_2.h
                    d1.s_2.y(c, reuse)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, c, materialized)
                    TopBars.BackTopBar(u0.c_2.o(R.string.account_about_title, c), onBack, c, 0)
                    val contentModifier = b0.d_2.A(
                        w.n_2.r(b0.j2_2.d(t1.n_2.n, 1.0f), w.n_2.q(c), true),
                        Dimens.screenPadding,
                    )
                    val contentPolicy = b0.x_2.a(b0.j_2.g(22f), start, c, 6)
                    val contentHash = java.lang.Long.hashCode(c.T)
                    val contentLocalMap = c.l()
                    val contentMaterialized = t1.a_2.c(c, contentModifier)
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(setMeasurePolicy, c, contentPolicy)
                    d1.s_2.C(setLocalMap, c, contentLocalMap)
                    // This single call replaces the separate setHash call and d1.s_2.y(c, reuse)
                    // call used for the outer column.
                    g8.v_2.s(contentHash, c, setHash, c, reuse)
                    d1.s_2.C(setModifier, c, contentMaterialized)
                    CommonViews.AboutHeader(0, c)
                    CommonViews.AboutDetails(0, c)
                    c.W(-1150836159)
                    val invalidUri = c.h(uriHandler)
                    var openUri = c.L()
                    if (invalidUri || openUri === d1.m_2.a) {
                        // The bound reference is cached and recreated only when c.h(uriHandler)
                        // reports a change or the slot holds d1.m_2.a. AboutLinks therefore
                        // receives the same function object while the handler stays the same.
                        openUri = uriHandler::openUri
                        c.h0(openUri)
                    }
                    c.p(false)
                    CommonViews.AboutLinks(openUri as (String) -> Unit, c, 0)
                    val centerHorizontally = t1.b_2.A
                    val footerModifier = b0.j2_2.d(t1.n_2.n, 1.0f)
                    val footerPolicy = b0.x_2.a(top, centerHorizontally, c, 48)
                    val footerHash = java.lang.Long.hashCode(c.T)
                    val footerLocalMap = c.l()
                    val footerMaterialized = t1.a_2.c(c, footerModifier)
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(setMeasurePolicy, c, footerPolicy)
                    d1.s_2.C(setLocalMap, c, footerLocalMap)
                    g8.v_2.s(footerHash, c, setHash, c, reuse)
                    d1.s_2.C(setModifier, c, footerMaterialized)
                    val careText = u0.c_2.o(R.string.account_about_footer_care, c)
                    val footerSize = p8.f_2.c0(11)
                    val footerColor = AppColors.mutedText
                    z0.e5_2.b(
                        careText, null, footerColor, footerSize, null, null, null, 0L, null, p3.k_2(3), 0L, 0,
                        false, 0, 0, null, null, c, 24576, 0, 261098,
                    )
                    z0.e5_2.b(
                        u0.c_2.p(R.string.account_about_footer_copyright, arrayOf<Any?>(copyrightYear), c), null,
                        footerColor, p8.f_2.c0(11), null, null, null, 0L, null, p3.k_2(3), 0L, 0, false, 0, 0,
                        null, null, c, 24576, 0, 261098,
                    )
                    t7.b_2.j(c, true, true, true)
                }
            }

            2 -> {
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.A()) {
                    c.R()
                } else {
                    val modifier = b0.j2_2.c
                    val onBack = first as () -> Unit
                    val state = second as d1.w2
                    val viewModel = third as FeedbackViewModel
                    val columnPolicy = b0.x_2.a(b0.j_2.c, t1.b_2.z, c, 0)
                    val hash = java.lang.Long.hashCode(c.T)
                    val localMap = c.l()
                    val materialized = t1.a_2.c(c, modifier)
                    val factory = t2.g_2.b
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(t2.g_2.f, c, columnPolicy)
                    d1.s_2.C(t2.g_2.e, c, localMap)
                    d1.s_2.C(t2.g_2.g, c, hash)
                    d1.s_2.y(c, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, c, materialized)
                    TopBars.BackTopBar(u0.c_2.o(R.string.account_feedback_title, c), onBack, c, 0)
                    val listModifier = b0.j2_2.d(t1.n_2.n, 1.0f)
                    val horizontalPadding = Dimens.screenPadding
                    val contentPadding = b0.d_2.e(2, 100)
                    val spacing = b0.j_2.g(Dimens.sectionSpacing)
                    c.W(-2132203498)
                    val invalid = c.f(state) or c.h(viewModel)
                    var content = c.L()
                    if (invalid || content === d1.m_2.a) {
                        content = FeedbackListContent(viewModel, state, 24)
                        c.h0(content)
                    }
                    c.p(false)
                    ee.a_2.g(
                        listModifier, null, contentPadding, spacing, null, null, false, null,
                        content as (Any?) -> Unit, c, 24966, 490,
                    )
                    c.p(true)
                }
            }

            3 -> {
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.A()) {
                    c.R()
                } else {
                    val modifier = b0.j2_2.c
                    val onBack = first as () -> Unit
                    val viewModel = second as PreferencesViewModel
                    val state = third as d1.w2
                    val columnPolicy = b0.x_2.a(b0.j_2.c, t1.b_2.z, c, 0)
                    val hash = java.lang.Long.hashCode(c.T)
                    val localMap = c.l()
                    val materialized = t1.a_2.c(c, modifier)
                    val factory = t2.g_2.b
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(t2.g_2.f, c, columnPolicy)
                    d1.s_2.C(t2.g_2.e, c, localMap)
                    d1.s_2.C(t2.g_2.g, c, hash)
                    d1.s_2.y(c, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, c, materialized)
                    TopBars.BackTopBar(u0.c_2.o(R.string.account_preferences_title, c), onBack, c, 0)
                    // Loading takes priority over loadError. The content is shown only when
                    // neither holds.
                    if ((state.value as PreferencesState).loading) {
                        c.W(596018568)
                        PreferencesViews.Loading(6, c)
                        c.p(false)
                    } else if ((state.value as PreferencesState).loadError != null) {
                        c.W(596020460)
                        val loadError = (state.value as PreferencesState).loadError!!
                        c.W(596021390)
                        val invalid = c.h(viewModel)
                        var retry = c.L()
                        // The retry callback is rebuilt only when c.h(viewModel) reports a change
                        // or the slot holds d1.m_2.a.
                        if (invalid || retry === d1.m_2.a) {
                            retry = androidx.lifecycle.u0_2(19, viewModel)
                            c.h0(retry)
                        }
                        c.p(false)
                        PreferencesViews.LoadError(loadError, retry as () -> Unit, c, 6)
                        c.p(false)
                    } else {
                        c.W(596022846)
                        PreferencesViews.PreferencesContent(state.value as PreferencesState, viewModel, c, 6)
                        c.p(false)
                    }
                    c.p(true)
                }
            }

            4 -> {
                val scope = p1 as b0.w_2
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (c.f(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && c.A()) {
                    c.R()
                } else {
                    val fillMaxSize = b0.j2_2.c
                    val scrimColor = a2.x_2.b(0.32f, a2.x_2.b)
                    val rectangle = a2.e0_2.b
                    val scrimModifier = w.n_2.e(fillMaxSize, scrimColor, rectangle)
                    c.W(1497824853)
                    var interactionSource = c.L()
                    // There is no dependency check here: once stored, the same interaction source
                    // is reused on every later pass.
                    if (interactionSource === d1.m_2.a) {
                        interactionSource = z.j_2()
                        c.h0(interactionSource)
                    }
                    c.p(false)
                    b0.q_2.a(
                        w.n_2.i(scrimModifier, interactionSource as z.j_2, null, false, null, first as () -> Unit, 28),
                        c,
                        0,
                    )
                    val bottomCenter = t1.b_2.u
                    val sheetWidth = b0.j2_2.d(b0.v_2.a.a(t1.n_2.n, bottomCenter), 1.0f)
                    val density = scope.a
                    val constraints = scope.b
                    // The sheet may take at most three quarters of the available height.
                    val sheetModifier = b0.j2_2.f(
                        sheetWidth,
                        0.0f,
                        (if (q3.a_2.c(constraints)) density.U(q3.a_2.g(constraints)) else Float.POSITIVE_INFINITY) * 0.75f,
                        1,
                    )
                    val radius = 22f
                    val sheetSurface = b0.d_2.w(
                        w.n_2.e(x1.h_2.b(sheetModifier, h0.f_2.c(radius, radius)), a2.x_2.c, rectangle),
                    )
                    val headerAction = second as () -> Unit
                    val onDismiss = first as () -> Unit
                    // Each element is cast to ActionItem as its row is drawn. An empty list draws
                    // the header with no rows and no dividers.
                    val items = third as ArrayList<*>
                    val top = b0.j_2.c
                    val start = t1.b_2.z
                    val columnPolicy = b0.x_2.a(top, start, c, 0)
                    val hash = java.lang.Long.hashCode(c.T)
                    val localMap = c.l()
                    val materialized = t1.a_2.c(c, sheetSurface)
                    val factory = t2.g_2.b
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, c, columnPolicy)
                    val setLocalMap = t2.g_2.e
                    d1.s_2.C(setLocalMap, c, localMap)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, c, hash)
                    val reuse = t2.g_2.h
                    d1.s_2.y(c, reuse)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, c, materialized)
                    ActionSheet.Header(headerAction, onDismiss, c, 0)
                    val listModifier = b0.d_2.E(
                        b0.d_2.C(w.n_2.r(t1.n_2.n, w.n_2.q(c), true), 20f, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, 30f, 7,
                    )
                    val listPolicy = b0.x_2.a(top, start, c, 0)
                    val listHash = java.lang.Long.hashCode(c.T)
                    val listLocalMap = c.l()
                    val listMaterialized = t1.a_2.c(c, listModifier)
                    c.a0()
                    if (c.S) c.k(factory) else c.k0()
                    d1.s_2.C(setMeasurePolicy, c, listPolicy)
                    d1.s_2.C(setLocalMap, c, listLocalMap)
                    g8.v_2.s(listHash, c, setHash, c, reuse)
                    d1.s_2.C(setModifier, c, listMaterialized)
                    c.W(1297217716)
                    items.forEachIndexed { index, item ->
                        ActionSheet.Row(item as ActionItem, c, 0)
                        c.W(1297220457)
                        // Dividers go between rows only.
                        if (index != items.lastIndex) {
                            // Three items give two dividers, after indexes 0 and 1. A single item
                            // gets none.
                            z0.o_2.d(null, 0.0f, AppColors.divider, c, 0, 3)
                        }
                        c.p(false)
                    }
                    t7.b_2.j(c, false, true, true)
                }
            }

            else -> {
                // Every arity other than 0 through 4 ends up here.
                val c = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                // These casts run before the c.A() check, so wrong argument types throw even on
                // the c.R() path.
                val expanded = third as d1.d1_2
                val viewModel = second as DiscoverViewModel
                val section = first as FilterSection
                if ((changed and 0x11) == 16 && c.A()) {
                    c.R()
                } else {
                    val request: MediaSearchRequest = section.request
                    val tags = section.tags as List<*>
                    val ordinal = section.type.ordinal
                    // Ordinal 0 draws levels, 1 draws categories, 2 draws tags and 3 draws
                    // platforms.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    // Any ordinal above 3 throws whatever a1.g2_2.f returns.
                                    throw a1.g2_2.f(-19798421, c, false)
                                }
                                c.W(-612710596)
                                for (platform in PlatformOption.entries as List<PlatformOption>) {
                                    val label = platform.label
                                    val selected = platform.isSelected(request.platforms)
                                    c.W(1687819779)
                                    val invalid = c.h(viewModel) or c.h(platform)
                                    var onClick = c.L()
                                    if (invalid || onClick === d1.m_2.a) {
                                        onClick = PlatformClick(viewModel, platform, 1)
                                        c.h0(onClick)
                                    }
                                    c.p(false)
                                    CommonViews.SelectableChip(label, selected, onClick as () -> Unit, null, c, 0)
                                }
                                c.p(false)
                            } else {
                                c.W(-613327527)
                                val selectedTags = request.tags
                                // Collapsed: the first ten tags plus any selected ones.
                                val visibleTags: List<*> = if (expanded.value as Boolean) {
                                    tags
                                } else {
                                    // The filter keeps list order. Selected tags past index 9 stay
                                    // where they are instead of moving to the front.
                                    tags.filterIndexed { index, tag ->
                                        index < 10 || selectedTags.contains((tag as DiscoverTag).slug)
                                    }
                                }
                                c.W(-19781745)
                                for (tag in visibleTags as List<DiscoverTag>) {
                                    val label = tag.label
                                    // Selection is matched by slug against request.tags, the same
                                    // list the collapsed filter uses.
                                    val selected = request.tags.contains(tag.slug)
                                    c.W(1687802981)
                                    val invalid = c.h(viewModel) or c.f(tag)
                                    var onClick = c.L()
                                    if (invalid || onClick === d1.m_2.a) {
                                        onClick = FilterClick(viewModel, tag, 29)
                                        c.h0(onClick)
                                    }
                                    c.p(false)
                                    CommonViews.SelectableChip(label, selected, onClick as () -> Unit, null, c, 0)
                                }
                                c.p(false)
                                // The toggle appears only with more than ten tags. With ten or
                                // fewer, the collapsed filter already keeps every tag.
                                if (tags.size > 10) {
                                    val isExpanded = expanded.value as Boolean
                                    // Fourteen tags with one selected slug at index 12 leave 11
                                    // visible and 3 hidden. When expanded, hiddenCount is 0.
                                    val hiddenCount = tags.size - visibleTags.size
                                    c.W(-19769531)
                                    val invalid = c.f(expanded)
                                    var onToggle = c.L()
                                    if (invalid || onToggle === d1.m_2.a) {
                                        onToggle = StateSetter(expanded, 15)
                                        c.h0(onToggle)
                                    }
                                    c.p(false)
                                    u0.c_2.h(hiddenCount, 0, onToggle as () -> Unit, c, isExpanded)
                                }
                                c.p(false)
                            }
                        } else {
                            c.W(-613520440)
                            for (category in section.categories as List<DiscoverCategory>) {
                                val label = category.label
                                // A chip is marked selected by its category value, not by its
                                // label.
                                val selected = request.categories.contains(category.category)
                                c.W(1687793934)
                                val invalid = c.h(viewModel) or c.f(category)
                                var onClick = c.L()
                                if (invalid || onClick === d1.m_2.a) {
                                    onClick = FilterClick(viewModel, category, 28)
                                    c.h0(onClick)
                                }
                                c.p(false)
                                CommonViews.SelectableChip(label, selected, onClick as () -> Unit, null, c, 0)
                            }
                            c.p(false)
                        }
                    } else {
                        c.W(-613708362)
                        // Each level option is a Pair of code and label. Selection and the click
                        // handler both use the code, while the label is only displayed.
                        for (option in viewModel.levelOptions as ArrayList<*>) {
                            val level = option as Pair<*, *>
                            val code = level.first as String
                            val label = level.second as String
                            val selected = request.levels.contains(code)
                            c.W(1687787748)
                            val invalid = c.h(viewModel) or c.f(code)
                            var onClick = c.L()
                            if (invalid || onClick === d1.m_2.a) {
                                onClick = LevelClick(viewModel, code, 3)
                                c.h0(onClick)
                            }
                            c.p(false)
                            CommonViews.SelectableChip(label, selected, onClick as () -> Unit, null, c, 0)
                        }
                        c.p(false)
                    }
                }
            }
        }
        // Every arity returns Unit, including after the c.R() path.
        return Unit
    }
}
