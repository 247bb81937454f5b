package app.navigation

import app.ui.options.PickerOption
import app.ui.payment.PaymentCardSummary
import app.ui.settings.ChoiceOption
import app.ui.transcription.TranscriptionActionError
import app.ui.transcription.TranscriptionComposables
import app.ui.transcription.TranscriptionViewModel
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ClientVersionGate
import com.dalvario.syrovio.data.model.PaymentCard

/**
 * variant selects one of twelve bodies. p1, p2 and data are cast per branch, so each variant must
 * be created with the data type its branch expects, or the cast throws.
 */
class ScreenContent(
    private val variant: Int,
    private val data: Any?
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val blank = ""
        val emptyValue: d1.f_2 = d1.m_2.a
        val baseModifier: t1.n_2 = t1.n_2.n
        when (variant) {
            0 -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                val state = data as UpdatePromptState
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    composer.W(-661297652)
                    val stateChanged = composer.h(state)
                    var onClick: Any? = composer.L()
                    // A new PromptAction is built only when state differs from the stored value or
                    // the slot holds emptyValue. Otherwise the stored action is reused.
                    if (stateChanged || onClick == emptyValue) {
                        onClick = PromptAction(state, 2)
                        composer.h0(onClick)
                    }
                    val dismiss = onClick as Function0<*>
                    composer.p(false)
                    z0.o_2.i(dismiss, null, false, null, null, null, UpdatePromptComposables.dismissLabel, composer, 805306368, 510)
                }
            }

            1 -> {
                val composer = p1 as d1.j0_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    var title: String? = (data as ClientVersionGate).title
                    // A null title, or one for which ke.f_2.D0 returns true, falls back to the
                    // update_available_title string.
                    if (title == null || ke.f_2.D0(title)) {
                        title = null
                    }
                    composer.W(-661335940)
                    val text = title ?: u0.c_2.o(R.string.update_available_title, composer)
                    composer.p(false)
                    z0.e5_2.b(text, null, 0L, 0L, null, i3.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1572864, 0, 262078)
                }
            }

            2 -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                val card = data as PaymentCard
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    PaymentCardSummary(card.brandLabel, card.last4, card.expiryLabel, composer, 0)
                }
            }

            3 -> {
                val composer = p1 as d1.j0_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    // data supplies a resource id, and the text is resolved from it on each
                    // composition.
                    z0.e5_2.b(u0.c_2.o((data as TranscriptionActionError).messageRes, composer), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
            }

            4 -> {
                val composer = p1 as d1.j0_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    val viewModel = data as TranscriptionViewModel
                    composer.W(-743825197)
                    val viewModelChanged = composer.h(viewModel)
                    var remembered: Any? = composer.L()
                    // The reference to clearTranscriptionActionError is created once per viewModel
                    // and stored. The dismiss callback therefore keeps the same instance across
                    // recompositions.
                    if (viewModelChanged || remembered == emptyValue) {
                        val reference = n0.l(0, viewModel, TranscriptionViewModel::class.java, "clearTranscriptionActionError",
                            "clearTranscriptionActionError()V", 0, 16)
                        composer.h0(reference)
                        remembered = reference
                    }
                    val clearError = remembered as ie.e_2
                    composer.p(false)
                    z0.o_2.i(clearError as Function0<*>, null, false, null, null, null, TranscriptionComposables.dismissLabel,
                        composer, 805306368, 510)
                }
            }

            5 -> {
                val composer = p1 as d1.j0_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    val option = data as PickerOption
                    // A marked option gets " [*]" appended, so label "Fast" becomes "Fast [*]". An
                    // unmarked label is shown as is.
                    z0.e5_2.b(option.label + (if (option.marked) " [*]" else blank), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
            }

            6 -> {
                val composer = p1 as d1.j0_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    val option = data as ChoiceOption
                    // Same suffix rule as variant 5.
                    z0.e5_2.b(option.label + (if (option.marked) " [*]" else blank), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
            }

            // This branch does not compose. p1 is ignored and data is called with p2.
            7 -> {
                val bounds = p2 as z1.c_2
                (data as Function1<z1.c_2, Unit>).invoke(bounds)
            }

            8 -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                val holder = data as p8.i
                // The body runs only when composer.O returns true for bit 0 of changed and the
                // low-two-bits check. Otherwise only composer.R() runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val paneTitle: String = a1.t_2.j(R.string.m3c_dialog, composer)
                    val holderModifier = holder.o as t1.q_2
                    val sized: t1.q_2 = b0.j2_2.m(z0.g_2.a, 0.0f, z0.g_2.b, 10, holderModifier)
                    // The semantics lambda is rebuilt only when composer.f reports a changed
                    // paneTitle or the slot holds emptyValue.
                    val titleChanged = composer.f(paneTitle)
                    var semantics: Any? = composer.L()
                    if (titleChanged || semantics == emptyValue) {
                        semantics = a1.m0_2(paneTitle, 7)
                        composer.h0(semantics)
                    }
                    val withSemantics: t1.q_2 = sized.g(b3.p_2.a(baseModifier, false, semantics as Function1<*, *>))
                    val measurePolicy: r2.p0_2 = b0.q_2.d(t1.b_2.n, true)
                    val compositeKeyHash: Int = d1.s_2.r(composer)
                    val localMap: d1.q1_2 = composer.l()
                    val materialized: t1.q_2 = t1.a_2.c(composer, withSemantics)
                    val constructor: t2.f_2 = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    val setCompositeKeyHash: t2.e_2 = t2.g_2.g
                    // The hash is written only on first insertion (composer.S) or when the stored
                    // value differs from compositeKeyHash.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        t7.b_2.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    d1.s_2.C(t2.g_2.d, composer, materialized)
                    (holder.q as n1.f_2).invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            9 -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                val params = data as z0.y2_2
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val rowModifier: t1.q_2 = b3.p_2.a(
                        b0.j2_2.b(b0.d_2.L(b0.j2_2.d(baseModifier, 1.0f), params.e), 0.0f, z0.x2.a, 1),
                        false,
                        e3.x_2(27)
                    )
                    val arrangement: b0.h_2 = b0.j_2.g(z0.x2.b)
                    val verticalAlignment: t1.h_2 = t1.b_2.x
                    val content: n1.f_2 = params.f
                    val measurePolicy: b0.f2_2 = b0.d2_2.a(arrangement, verticalAlignment, composer, 54)
                    val compositeKeyHash: Int = d1.s_2.r(composer)
                    val localMap: d1.q1_2 = composer.l()
                    val materialized: t1.q_2 = t1.a_2.c(composer, rowModifier)
                    val constructor: t2.f_2 = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    val setCompositeKeyHash: t2.e_2 = t2.g_2.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        t7.b_2.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    d1.s_2.C(t2.g_2.d, composer, materialized)
                    // content receives b0.h2_2.a as its first argument, with changed fixed at 6.
                    content.a(b0.h2_2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            10 -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // data must be an a1.t1_2. It is passed with the modifier tagged
                    // "indicatorRipple".
                    b0.q_2.a(
                        w.x0.a(
                            x1.h_2.b(r2.z_2.l(baseModifier, "indicatorRipple"), z0.e4_2.b(c1.q_2.c, composer)),
                            data as a1.t1_2,
                            z0.u3_2.a(false, 0.0f, 7)
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                val composer = p1 as d1.j0_2
                val changed = (p2 as Number).toInt()
                // This is the default branch for any variant above 10. It hosts data as n1.f_2
                // inside a node built from baseModifier.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val content = data as n1.f_2
                    val measurePolicy: r2.p0_2 = b0.q_2.d(t1.b_2.n, false)
                    val compositeKeyHash: Int = d1.s_2.r(composer)
                    val localMap: d1.q1_2 = composer.l()
                    val materialized: t1.q_2 = t1.a_2.c(composer, baseModifier)
                    val constructor: t2.f_2 = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    val setCompositeKeyHash: t2.e_2 = t2.g_2.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        t7.b_2.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    d1.s_2.C(t2.g_2.d, composer, materialized)
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
        }
    }
}
