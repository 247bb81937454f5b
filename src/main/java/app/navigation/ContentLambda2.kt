package app.navigation

import app.discover.search.ItemLambda
import app.discover.search.SearchViewModel
import app.practice2.HistoryRow
import app.ui.compose.AuthStateContent

// Several composable lambda bodies merged into one class; id selects the body.
class ContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val id: Int,
) : ce.g_2 {
    override fun e(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Id 0 shows the auth state content; every other id shows one search history row.
        return when (id) {
            0 -> {
                val composer = p3 as d1.j0_2
                val navController = second as g7.e0_2
                composer.W(22204762)
                val holder = first as AuthStateHolder
                val holderChanged = composer.h(holder)
                var cachedAction = composer.L()
                val empty = d1.m_2.a
                // A new ActionLambda is stored only when holder changed or the cached value is the
                // empty marker; otherwise the stored one is reused.
                if (holderChanged || cachedAction === empty) {
                    cachedAction = ActionLambda(holder, 3)
                    composer.h0(cachedAction)
                }
                val action = cachedAction as ce.a_2
                composer.p(false)
                composer.W(22207143)
                val navControllerChanged = composer.h(navController)
                var cachedCallback = composer.L()
                if (navControllerChanged || cachedCallback === empty) {
                    cachedCallback = ValueLambda(navController, 6)
                    composer.h0(cachedCallback)
                }
                val callback = cachedCallback as ce.c_2
                composer.p(false)
                AuthStateContent(action, callback, null, composer, 0)
                od.p_2.a
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as d1.j0_2
                val changed = (p4 as Number).toInt()
                val viewModel = second as SearchViewModel
                // Change flags: 0b10 = unchanged, 0b100 = changed, per parameter slot.
                var dirty: Int
                // p1 is checked here only when both of its slot bits (6) are zero; otherwise the
                // caller's flags are kept.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(p1)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Same rule for index in slot 0x30.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // The body is skipped only when dirty masked with 0x93 equals 146 (0x92): bits
                // 0x02, 0x10 and 0x80 set, bit 0 clear.
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // An index outside first, or a null or non-String element, makes this line
                    // throw.
                    val text = (first as List<*>)[index] as String
                    composer.W(-1075230394)
                    composer.W(519504973)
                    // Uses or, not ||, so both checks always run.
                    val invalid = composer.h(viewModel) or composer.f(text)
                    var cachedClick = composer.L()
                    if (invalid || cachedClick === d1.m_2.a) {
                        cachedClick = ItemLambda(viewModel, text, 10)
                        composer.h0(cachedClick)
                    }
                    val onClick = cachedClick as ce.a_2
                    composer.p(false)
                    HistoryRow(text, onClick, composer, 0)
                    composer.p(false)
                } else {
                    composer.R()
                }
                od.p_2.a
            }
        }
    }
}
