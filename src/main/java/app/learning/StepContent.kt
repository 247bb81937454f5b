package app.learning

import app.account.ActionRunner
import app.ui.OptionCard
import app.ui.theme.Palette
import app.ui2.d2_2
import app.ui2.j2_2
import app.ui2.x_2
import com.dalvario.syrovio.android.R
import d1.j0_2
import d1.m_2
import od.h_2
import od.p_2
import t1.n_2
import z0.e5_2

class StepContent(
    val state: OnboardingUiState,
    val viewModel: OnboardingViewModel,
    val index: Int,
) : ce.f_2 {
    override fun a(param1: Any?, param2: Any?, param3: Any?): Any {
        // Index 0 renders the goal-minutes option; any other index renders the UI-language option.
        when (index) {
            0 -> {
                // Goal option: minutes title with a short caption below
                val minutes = (param1 as Number).toInt()
                val composer = param2 as j0_2
                var flags = (param3 as Number).toInt()
                // If neither bit 2 nor bit 4 is set, one is added: 4 when composer.d(minutes) is
                // true, else 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.d(minutes)) 4 else 2)
                }
                // Skip recomposition when the inputs are unchanged
                if ((flags and 0x13) == 18 && composer.A()) {
                    composer.R()
                } else {
                    val isSelected = state.goalMins == minutes
                    val optionModifier = OptionCard.optionBackground(j2_2.c(j2_2.d(n_2.n, 1.0f), 1.0f), isSelected)
                    composer.W(1418405344)
                    // Bit 4 within mask 0xe marks minutes as changed, so the click handler is
                    // rebuilt for the new value.
                    val invalid = ((flags and 0xe) == 4) or composer.h(viewModel)
                    var onClick = composer.L()
                    // The handler is kept through composer.L/h0 and rebuilt only when inputs
                    // changed or the kept value equals m_2.a.
                    if (invalid || onClick === m_2.a) {
                        onClick = ActionRunner(minutes, 2, viewModel)
                        composer.h0(onClick)
                    }
                    composer.p(false)
                    val cardModifier = b0.d_2.B(w.n_2.j(optionModifier, false, null, onClick as ce.a_2, 15), 10f, 16f)
                    val measurePolicy = x_2.a(b0.j_2.g(6), t1.b_2.A, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = t1.a_2.c(composer, cardModifier)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    // Exactly one of the two calls runs; the d1.s_2 calls below run on both paths.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    d1.s_2.C(t2.g_2.g, composer, compositeKeyHash)
                    d1.s_2.y(composer, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, composer, materializedModifier)
                    // The minutes value is formatted into the onboarding_goal_minutes string.
                    val title = u0.c_2.p(R.string.onboarding_goal_minutes, arrayOf<Any>(minutes), composer)
                    val titleSize = p8.f_2.c0(19)
                    val titleWeight = i3.k_2.u
                    // Only the title changes colour with selection; the caption below always uses
                    // the secondary colour.
                    e5_2.b(title, null, if (isSelected) Palette.accent else Palette.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 1597440, 0, 262058)
                    val caption = LanguageCatalog.goalCaption(minutes)
                    val captionSize = p8.f_2.c0(11)
                    e5_2.b(caption, null, Palette.textSecondary, captionSize, null, null, null, 0L, null, p3.k_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 24576, 0, 261098)
                    composer.p(true)
                }
                return p_2.a
            }
            else -> {
                // UI language option: selection indicator followed by the language label
                val pair = param1 as h_2<*, *>
                val composer = param2 as j0_2
                val flags = (param3 as Number).toInt()
                // Same mask test as the goal branch, folded into one expression; flags itself
                // stays unchanged.
                if (((if ((flags and 6) == 0) flags or (if (composer.f(pair)) 4 else 2) else flags) and 0x13) == 18 && composer.A()) {
                    composer.R()
                } else {
                    // Both pair fields must be Strings, otherwise the casts throw
                    // ClassCastException.
                    val code = pair.n as String
                    val label = pair.o as String
                    val isSelected = state.uiLanguage == code
                    val optionModifier = OptionCard.optionBackground(j2_2.d(n_2.n, 1.0f), isSelected)
                    composer.W(-1932536756)
                    // Keyed on code rather than on the flags bits, unlike the goal branch.
                    val invalid = composer.h(viewModel) or composer.f(code)
                    var onClick = composer.L()
                    if (invalid || onClick === m_2.a) {
                        onClick = OnboardingAction(viewModel, code, 1)
                        composer.h0(onClick)
                    }
                    composer.p(false)
                    val clickableModifier = w.n_2.j(optionModifier, false, null, onClick as ce.a_2, 15)
                    val padding = 12f
                    val rowModifier = b0.d_2.B(clickableModifier, padding, padding)
                    val verticalAlignment = t1.b_2.x
                    val measurePolicy = d2_2.a(b0.j_2.g(10), verticalAlignment, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = t1.a_2.c(composer, rowModifier)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    d1.s_2.C(t2.g_2.g, composer, compositeKeyHash)
                    d1.s_2.y(composer, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, composer, materializedModifier)
                    OptionCard.SelectionIndicator(0, composer, isSelected)
                    val labelSize = p8.f_2.b0(12.5)
                    val labelWeight = i3.k_2.r
                    e5_2.b(label, null, Palette.textPrimary, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                        composer, 1597440, 24576, 245674)
                    composer.p(true)
                }
                // Both branches return p_2.a whatever path was taken.
                return p_2.a
            }
        }
    }
}
