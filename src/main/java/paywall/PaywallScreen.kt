package paywall

import app.ui.g2_2
import android.app.Activity
import app.ui2.j2_2
import app.ui2.n1_2
import app.ui2.y1_2
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.UserTier
import d1.d1_2
import d1.q1_2
import d1.w2
import t2.f2_2
import z0.s3_2

/**
 * Content for the paywall scaffold. Every state holder comes in from paywallScreen, so this class
 * reads their values and creates none of them.
 */
class PaywallScreen(
    val onClose: ce.a_2,
    val viewModel: PaywallViewModel,
    val navController: d0.z_2,
    val planState: d1_2,
    userProfileState: d1_2,
    val tier: UserTier,
    val priceTier: String?,
    val activity: Activity?,
    val coroutineScope: me.y_2,
    val windowSizeClass: u2.r0_2,
    uiState: d1_2,
    val purchaseState: d1_2,
    val successState: d1_2,
    val errorState: d1_2,
    val loadingState: d1_2,
    val couponState: d1_2,
    val statusState: d1_2,
    val checkoutResultState: d1_2
) : ce.f_2 {
    val userProfileState: w2 = userProfileState
    val uiState: w2 = uiState

    override fun a(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val scaffoldScope = scopeValue as b0.u_2
        val composer = composerValue as d1.j0_2
        val changed = (changedValue as Number).toInt()
        // The body is skipped only when changed masked with 0x11 equals 16 and composer.A()
        // agrees. For example, changed = 0x10 can skip, while 0x11 or 0x00 cannot.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.R()
        } else {
            val fillModifier: b0.h0_2 = j2_2.c
            val columnPolicy: b0.z_2 = b0.x_2.a(b0.j_2.c, t1.b_2.z, composer, 0)
            val applier: f2_2 = composer.a_3
            val compoundKey = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val columnModifier: t1.q_2 = t1.a_2.c(composer, fillModifier)
            val constructor: t2.f_2 = t2.g_2.b
            // The column's setters below run only after a0() and the k/k0 choice. The loading box
            // repeats the same sequence.
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            val setMeasurePolicy: t2.e_2 = t2.g_2.f
            d1.s_2.C(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap: t2.e_2 = t2.g_2.e
            d1.s_2.C(setLocalMap, composer, localMap)
            val setCompoundKey: t2.e_2 = t2.g_2.g
            d1.s_2.C(setCompoundKey, composer, compoundKey)
            val setKeyHash: t2.d_2 = t2.g_2.h
            d1.s_2.y(composer, setKeyHash)
            val setModifier: t2.e_2 = t2.g_2.d
            d1.s_2.C(setModifier, composer, columnModifier)
            val title = u0.c_2.o(R.string.billing_paywall_title, composer)
            val titleModifier: g2.f_2 = u0.f_2.g()
            val closeLabel = u0.c_2.o(R.string.billing_paywall_close, composer)
            g8.c0_2.C(title, titleModifier, closeLabel, onClose, null, composer, 0)
            val state = uiState.value as PaywallUiState?
            val empty: d1.f_2 = d1.m_2.a
            // Each branch opens its own composer.W key and closes it with composer.p(false) before
            // the shared composer.p(true) below. Keep the W/p calls balanced when editing a
            // branch.
            if (state == PaywallLoading) {
                composer.W(-224639987)
                val boxPolicy: r2.p0_2 = b0.q_2.d(t1.b_2.r, false)
                val boxKey = composer.T.hashCode()
                val boxLocalMap: q1_2 = composer.l()
                val boxModifier: t1.q_2 = t1.a_2.c(composer, fillModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.k0()
                }
                d1.s_2.C(setMeasurePolicy, composer, boxPolicy)
                d1.s_2.C(setLocalMap, composer, boxLocalMap)
                g8.v_2.s(boxKey, composer, setCompoundKey, composer, setKeyHash)
                d1.s_2.C(setModifier, composer, boxModifier)
                s3_2.a(null, bd.a_2.L, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                composer.p(true)
                composer.p(false)
            } else if (state == PaywallUnavailable) {
                composer.W(-224372395)
                composer.W(269872279)
                // onAction captures viewModel and onClose, so it is rebuilt when either one
                // changes and reused otherwise.
                val actionChanged = composer.h(viewModel) or composer.f(onClose)
                var remembered = composer.L()
                if (actionChanged || remembered === empty) {
                    remembered = a1.b_2(viewModel, onClose, 28)
                    composer.h0(remembered)
                }
                val onAction = remembered as ce.a_2
                composer.p(false)
                if (!(1.0f > 0.0)) {
                    c0.a_2.a("invalid weight; must be greater than zero")
                }
                UnavailableNotice.show(onAction, n1_2(1.0f, true), composer, 6)
                composer.p(false)
            } else {
                // Any state other than the three known ones, null included, ends in the throw.
                if (state != PaywallOffersReady) {
                    throw g2_2.f(269858580, composer, false)
                }
                composer.W(-223285969)
                val listModifier: t1.q_2 = j2_2.d(t1.n_2.n, 1.0f)
                val spacing = bd.d_2.a
                val contentPadding: y1_2 = b0.d_2.e(2, 60)
                val arrangement: b0.h_2 = b0.j_2.g(18)
                composer.W(269902971)
                // Rebuild the list content whenever one of its captured inputs changes
                val contentChanged = composer.f(planState) or composer.f(userProfileState) or
                    composer.h(viewModel) or composer.f(tier) or composer.f(priceTier) or
                    composer.h(activity) or composer.h(coroutineScope) or composer.h(windowSizeClass)
                var remembered = composer.L()
                if (contentChanged || remembered === empty) {
                    // purchaseState, couponState and the other result states are not compared,
                    // because paywallScreen remembers them once and passes the same holders each
                    // time.
                    remembered = PaywallListContent(
                        purchaseState, successState, errorState, loadingState, planState, userProfileState,
                        viewModel, tier, priceTier, activity, couponState, coroutineScope, statusState,
                        checkoutResultState, windowSizeClass
                    )
                    composer.h0(remembered)
                }
                val content = remembered as ce.c_2
                composer.p(false)
                ee.a_2.g(listModifier, navController, contentPadding, arrangement, null, null, false, null, content, composer, 24966, 488)
                composer.p(false)
            }
            composer.p(true)
            val dialogState = checkoutResultState
            // The dialog shows only while checkoutResultState holds a value, and null hides it.
            val dialog = dialogState.value as PaywallDialog?
            if (dialog != null) {
                composer.W(270249622)
                var remembered = composer.L()
                // This is remembered with no change check, because dialogState is the same
                // remembered holder on every pass.
                if (remembered === empty) {
                    remembered = d0.l(dialogState, 20)
                    composer.h0(remembered)
                }
                val onDismiss = remembered as ce.a_2
                composer.p(false)
                z0.o_2.a(
                    onDismiss, n1.k_2.d(-317417999, nc.p0_2(dialog, onClose, dialogState, 1), composer), null, null,
                    n1.k_2.d(1933500661, DialogTextContent(dialog, 0), composer),
                    n1.k_2.d(1422488502, DialogTextContent(dialog, 1), composer),
                    null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769526, 16284
                )
            }
        }
        return od.p_2.a
    }
}
