package app.ui

import android.content.Context
import app.account.PlayStoreAction
import app.billing.Tier
import app.discover.search.ForYouSection
import app.navigation.NavigateAction
import app.navigation.NavigationAction
import app.navigation.NavigationItem
import app.practice.ui2.WordSelection
import app.routing.NavState
import app.text.normalizeWord
import app.ui.theme.CardTones
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.ui.theme.seCardDefaults
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming
import d1.w2
import paywall.billingActionButton
import paywall.billingActions
import paywall.paywallScreen
import z0.a6_2
import z0.e4_2
import z0.e5_2
import z0.i5_2
import z0.j6_2
import z0.y5_2
import z0.z3

/**
 * Several composable and callback lambdas in one class; [caseIndex] selects the body that runs.
 */
class ComposeSwitchLambda(
  val caseIndex: Int,
  val firstCapture: Any?,
  val secondCapture: Any?,
  @Suppress("UNUSED_PARAMETER") unused: Boolean,
) : Function2<Any?, Any?, Any?> {

  /**
   * The secondary constructor takes the captures in reverse order: secondCapture before
   * firstCapture, with caseIndex last. The unused flag is always false here.
   */
  constructor(secondCapture: Any?, firstCapture: Any?, caseIndex: Int) :
    this(caseIndex, firstCapture, secondCapture, false)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // These are read once for every case. The cached-lambda checks compare against empty, and each
    // case builds on modifier.
    val empty = d1.m_2.a
    val modifier = t1.n_2.n
    when (caseIndex) {
      0 -> {
        // Composable cases take the composer as p1 and an Int flag word as p2. Only the low two
        // bits of that word feed the skip check.
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        val label = secondCapture as String
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val labelChanged = composer.f(label)
          var semantics = composer.L()
          // A new TextSemanticsLambda is built only when label changed or the stored value is
          // empty. Otherwise the stored instance is reused.
          if (labelChanged || semantics === empty) {
            semantics = TextSemanticsLambda(label, 0)
            composer.h0(semantics)
          }
          val semanticsModifier = b3.p_2.a(modifier, false, semantics as (Any?) -> Any?)
          val content = firstCapture as n1.f_2
          val measurePolicy = b0.q_2.d(t1.b_2.n, false)
          val keyHash = d1.s_2.r(composer)
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, semanticsModifier)
          val factory = t2.g_2.b
          // Layout cases keep one order: a0, then k with the factory when S is true or k0
          // otherwise, then the C writes for policy, locals, key hash and modifier, then the
          // content, and p(true) last.
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          val setKeyHash = t2.g_2.g
          // The key hash is written only when S is true or the stored value differs from it.
          if (composer.S || composer.L() != keyHash) {
            t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
          }
          d1.s_2.C(t2.g_2.d, composer, materialized)
          content.invoke(composer, 0)
          composer.p(true)
        } else {
          composer.R()
        }
      }
      1 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          (secondCapture as Function3<Any?, Any?, Any?, Any?>).invoke(firstCapture as SlotScope, composer, 6)
        } else {
          composer.R()
        }
      }
      2 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        val navState = secondCapture as NavState
        // This case skips through R only when the low two bits are 2 and A() is true. Any other
        // flag value runs the body.
        if ((changed and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          // This W call pairs with the p(false) after the cached NavigateAction, so move them
          // together.
          composer.W(-1488036226)
          val stateChanged = composer.h(navState)
          var onNavigate = composer.L()
          if (stateChanged || onNavigate === empty) {
            onNavigate = NavigateAction(navState, 13)
            composer.h0(onNavigate)
          }
          val navigate = onNavigate as () -> Any?
          composer.p(false)
          ForYouSection(navigate, firstCapture as NavigationAction, null, composer, 0)
        }
      }
      3 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          z0.d1_2.b((firstCapture as NavigationItem).icon, secondCapture as String, null, 0L, composer, 0, 12)
        }
      }
      4 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          z0.d1_2.b(firstCapture as g2.f_2, secondCapture as String, null, Palette.textPrimary, composer, 0, 4)
        }
      }
      5 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          val fullWidth = b0.j2_2.d(modifier, 1.0f)
          @Suppress("UNUSED_VARIABLE")
          val cardStyle = seCardDefaults
          val cardModifier = b0.d_2.A(seCard(fullWidth, CardTones.elevated), Dimens.cardPadding)
          val arrangement = b0.j_2.g(12f)
          val uriHandler = secondCapture as u2.r0_2
          val context = firstCapture as Context
          val measurePolicy = b0.x_2.a(arrangement, t1.b_2.z, composer, 6)
          // Unlike the other layout cases, the key hash comes from composer.T and is written
          // unconditionally through C, followed by y.
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, cardModifier)
          val factory = t2.g_2.b
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          d1.s_2.C(t2.g_2.g, composer, keyHash)
          d1.s_2.y(composer, t2.g_2.h)
          d1.s_2.C(t2.g_2.d, composer, materialized)
          val title = u0.c_2.o(R.string.billing_manage_play_managed_title, composer)
          val titleSize = p8.f_2.c0(13)
          val titleWeight = i3.k_2.s
          e5_2.b(title, null, Palette.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 1597440, 0, 262058)
          val body = u0.c_2.o(R.string.billing_manage_play_managed_body, composer)
          val bodySize = p8.f_2.c0(12)
          e5_2.b(body, null, Palette.textSecondary, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 24576, 0, 262122)
          val buttonLabel = u0.c_2.o(R.string.billing_manage_open_play_subscriptions, composer)
          val buttonColor = Palette.accent
          val labelColor = a2.x_2.c
          composer.W(-955061277)
          // The `or` does not short-circuit, so both h calls run on every pass, even when the
          // first already reports a change.
          val capturesChanged = composer.h(uriHandler) or composer.h(context)
          var onOpen = composer.L()
          if (capturesChanged || onOpen === empty) {
            onOpen = PlayStoreAction(uriHandler, context, 2)
            composer.h0(onOpen)
          }
          val openAction = onOpen as () -> Any?
          composer.p(false)
          billingActionButton(buttonLabel, buttonColor, labelColor, false, false, openAction, composer, 384, 24)
          composer.p(true)
        }
      }
      6 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          billingActions(secondCapture as () -> Any?, firstCapture as () -> Any?, null, composer, 0)
        }
      }
      7 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          paywallScreen(secondCapture as () -> Any?, firstCapture as Tier, null, composer, 0)
        }
      }
      8 -> {
        val composer = p1 as d1.j0_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
          composer.R()
        } else {
          // secondCapture maps firstCapture to the displayed text. A non-String result fails the
          // cast with ClassCastException.
          e5_2.b((secondCapture as (Any?) -> Any?).invoke(firstCapture) as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 262142)
        }
      }
      9 -> {
        // This case is not composable: p1 is the word's index and p2 is its timing.
        val index = (p1 as Number).toInt()
        val timing = p2 as WordTiming
        val word = normalizeWord(timing.text)
        // A timing whose normalized text is empty produces no WordSelection, so the callback never
        // receives an empty word.
        if (word.length > 0) {
          (secondCapture as (Any?) -> Any?).invoke(WordSelection(index, (firstCapture as Segment).id, word, timing))
        }
      }
      10 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val rowModifier = b0.d_2.z(b0.j2_2.a(modifier, z0.t_2.c, z0.t_2.d), secondCapture as b0.u1_2)
          val arrangement = b0.j_2.d
          val alignment = t1.b_2.x
          val content = firstCapture as n1.f_2
          val measurePolicy = b0.d2_2.a(arrangement, alignment, composer, 54)
          val keyHash = d1.s_2.r(composer)
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, rowModifier)
          val factory = t2.g_2.b
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          val setKeyHash = t2.g_2.g
          if (composer.S || composer.L() != keyHash) {
            t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
          }
          d1.s_2.C(t2.g_2.d, composer, materialized)
          content.a(b0.h2_2.a, composer, 6)
          composer.p(true)
        } else {
          composer.R()
        }
      }
      11 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          e5_2.a((secondCapture as j6_2).j, firstCapture as n1.f_2, composer, 0)
        } else {
          composer.R()
        }
      }
      12 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        val state = secondCapture as w2
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val indicator = r2.z_2.l(modifier, "indicator")
          val stateChanged = composer.f(state)
          var layerBlock = composer.L()
          // The StateLayerLambda is rebuilt only when state changed or the stored value is empty.
          if (stateChanged || layerBlock === empty) {
            layerBlock = StateLayerLambda(state, 2)
            composer.h0(layerBlock)
          }
          b0.q_2.a(w.n_2.e(a2.e0_2.p(indicator, layerBlock as (Any?) -> Any?), (firstCapture as z0.p2).c, e4_2.b(c1.q_2.c, composer)), composer, 0)
        } else {
          composer.R()
        }
      }
      13 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val content = firstCapture as n1.f_2
          val scope = secondCapture as z3
          val measurePolicy = b0.q_2.d(t1.b_2.n, false)
          val keyHash = d1.s_2.r(composer)
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, modifier)
          val factory = t2.g_2.b
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          val setKeyHash = t2.g_2.g
          if (composer.S || composer.L() != keyHash) {
            t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
          }
          d1.s_2.C(t2.g_2.d, composer, materialized)
          content.a(scope, composer, 6)
          composer.p(true)
        } else {
          composer.R()
        }
      }
      14 -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // hour starts at 12 and keeps that value when the 12-hour branch meets a multiple of
          // twelve. For example, f() = 0 or 24 stays 12, f() = 15 with r true gives 3, and f() = 7
          // gives 7.
          var hour = 12
          val timeState = secondCapture as a6_2
          val pickerColors = firstCapture as i5_2
          val measurePolicy = b0.d2_2.a(b0.j_2.a, t1.b_2.w, composer, 0)
          val keyHash = d1.s_2.r(composer)
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, modifier)
          val factory = t2.g_2.b
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          val setKeyHash = t2.g_2.g
          if (composer.S || composer.L() != keyHash) {
            t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
          }
          d1.s_2.C(t2.g_2.d, composer, materialized)
          val fieldWidth = c1.f0_2.w
          val fieldHeight = c1.f0_2.u
          val hourModifier = b0.j2_2.k(modifier, fieldWidth, fieldHeight)
          // 24-hour value, or the 12-hour value with 12 kept for a multiple of twelve
          if (timeState.e()) {
            hour = timeState.f() % 24
          } else if (timeState.f() % 12 != 0) {
            hour = if (y5_2.r(timeState)) timeState.f() - 12 else timeState.f()
          }
          // The first field gets the computed hour with index 0. The second gets timeState.b() as
          // is, with index 1.
          y5_2.k(hourModifier, hour, timeState, 0, pickerColors, composer, 3078)
          y5_2.e(b0.j2_2.k(modifier, y5_2.e, c1.f0_2.s), composer, 6)
          y5_2.k(b0.j2_2.k(modifier, fieldWidth, fieldHeight), timeState.b(), timeState, 1, pickerColors, composer, 3078)
          composer.p(true)
        } else {
          composer.R()
        }
      }
      else -> {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val selection = secondCapture as d1.d1_2
          var semantics = composer.L()
          if (semantics === empty) {
            semantics = i0.j_2(selection, 28)
            composer.h0(semantics)
          }
          val semanticsModifier = r2.z_2.m(modifier, semantics as (Any?) -> Any?)
          val content = firstCapture as n1.f_2
          val measurePolicy = b0.q_2.d(t1.b_2.n, false)
          val keyHash = d1.s_2.r(composer)
          val locals = composer.l()
          val materialized = t1.a_2.c(composer, semanticsModifier)
          val factory = t2.g_2.b
          composer.a0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.k0()
          }
          d1.s_2.C(t2.g_2.f, composer, measurePolicy)
          d1.s_2.C(t2.g_2.e, composer, locals)
          val setKeyHash = t2.g_2.g
          if (composer.S || composer.L() != keyHash) {
            t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
          }
          d1.s_2.C(t2.g_2.d, composer, materialized)
          content.invoke(composer, 0)
          composer.p(true)
        } else {
          composer.R()
        }
      }
    }
    // Every case returns Unit, including case 9, which is not composable.
    return Unit
  }
}
