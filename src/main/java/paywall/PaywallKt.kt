package paywall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui2.j2_2
import billing.BillingEvent
import app.billing.BillingPeriod
import billing.PlanTier
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.model.UserTier
import d1.d1_2
import u2.i1_2
import z0.e5_2

val paidTiers: List<PlanTier> = pd.n_2.I(PlanTier.PLATINUM, PlanTier.GOLD, PlanTier.SILVER)

fun priceLabel(text: String, color: Long, backgroundColor: Long, composer: d1.j0_2, changed: Int) {
    composer.Y(247043103)
    // Each argument adds 4/32/256 when its value changed and 2/16/128 when it did not. With
    // changed = 0 and nothing different, this gives 2 + 16 + 128 = 146, which the skip check below
    // matches.
    val dirty = changed or (if (composer.f(text)) 4 else 2) or
        (if (composer.e(color)) 32 else 16) or (if (composer.e(backgroundColor)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.A()) {
        composer.R()
    } else {
        val fontSize = p8.f_2.c0(12)
        val fontWeight = i3.k_2.q
        e5_2.b(
            text,
            b0.d_2.A(w.n_2.e(x1.h_2.b(j2_2.d(t1.n_2.n, 1.0f), h0.f_2.b(bd.c_2.f)), backgroundColor, a2.e0_2.b), 14),
            color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            (dirty and 0xe) or 0x186000 or ((dirty shl 3) and 0x380), 0, 262056
        )
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart receives the caller's original changed value, not dirty.
        scope.d = PriceLabelRestart(text, color, backgroundColor, changed, 1)
    }
}

fun paywallScreen(onClose: ce.a_2, entryTier: PlanTier?, viewModel: PaywallViewModel?, composer: d1.j0_2, changed: Int) {
    composer.Y(2112794645)
    // viewModel always contributes 0x80, so only onClose and entryTier decide the skip. With both
    // unchanged, 2 + 16 + 0x80 = 146.
    val dirty = changed or (if (composer.h(onClose)) 4 else 2) or (if (composer.f(entryTier)) 32 else 16) or 0x80
    val finalViewModel: PaywallViewModel?
    if ((dirty and 0x93) != 146 || !composer.A()) {
        composer.T()
        val resolved: PaywallViewModel?
        val dirty2: Int
        // When the lowest bit of changed is set and composer.y() is false, the passed viewModel is
        // kept. Otherwise one is resolved and the argument is ignored.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // Bits 0x380 are cleared in both branches, so dirty2 never reports a viewModel change.
            dirty2 = dirty and 0x380.inv()
            resolved = viewModel
        } else {
            // Resolve the view model from the current ViewModelStoreOwner
            composer.X(1890788296)
            // Without a ViewModelStoreOwner this throws, and no fallback view model exists.
            val owner = i5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = la.a_2.C(owner, composer)
            composer.X(1729797275)
            val extras = if (owner is androidx.lifecycle.k_2) owner.e() else h5.a_2.b
            val created = df.d_2.T(PaywallViewModel::class.java, owner, null, koinScope, extras, composer)
            composer.p(false)
            composer.p(false)
            resolved = created as PaywallViewModel
            dirty2 = dirty and 0x380.inv()
        }
        composer.q()
        // resolved is null only if a null viewModel was passed in and kept by the branch above.
        val vm = resolved!!
        val uiState = d1.s_2.l(vm.paywallManagedNoticeState, composer)
        val offersState = d1.s_2.l(vm.productsFlow, composer)
        val purchaseFlowState = d1.s_2.l(vm.purchaseFlow, composer)
        val billingEventState = d1.s_2.l(vm.restoreFlow, composer)
        val profileState = d1.s_2.l(vm.profileFlow, composer)
        val billingState = d1.s_2.l(vm.billingSummaryFlow, composer)
        // Unwrap the context chain to find the hosting Activity, if any
        var context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        var activity: Activity? = null
        while (true) {
            if (context is Activity) {
                activity = context
                break
            }
            // The loop stops at the first non-wrapper. If no Activity is found, activity stays
            // null and that null reaches PaywallScreen.
            if (context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }
        val uriHandler = composer.j(i1_2.s) as u2.r0_2
        var remembered = composer.L()
        val empty = d1.m_2.a
        // Each holder below is created only when its slot is empty, so it keeps its identity
        // across recompositions. Later change checks leave these holders out for that reason.
        if (remembered === empty) {
            remembered = d1.s_2.n(composer)
            composer.h0(remembered)
        }
        val coroutineScope = remembered as me.y_2
        composer.W(1098858317)
        var periodValue = composer.L()
        if (periodValue === empty) {
            // Billing period starts as MONTHLY. Coupon, checkout, success, loading and error start
            // as null, and status starts as false.
            periodValue = d1.s_2.v(BillingPeriod.MONTHLY)
            composer.h0(periodValue)
        }
        val purchaseState = periodValue as d1_2
        composer.p(false)
        val listState: d0.z_2 = d0.b0_2.a(composer)
        composer.W(1098861995)
        var couponValue = composer.L()
        if (couponValue === empty) {
            couponValue = d1.s_2.v(null)
            composer.h0(couponValue)
        }
        val couponState = couponValue as d1_2
        var statusValue = g8.v_2.i(1098864035, composer, false)
        if (statusValue === empty) {
            statusValue = d1.s_2.v(false)
            composer.h0(statusValue)
        }
        val statusState = statusValue as d1_2
        var checkoutValue = g8.v_2.i(1098872849, composer, false)
        if (checkoutValue === empty) {
            checkoutValue = d1.s_2.v(null)
            composer.h0(checkoutValue)
        }
        val checkoutResultState = checkoutValue as d1_2
        var successValue = g8.v_2.i(1098875243, composer, false)
        if (successValue === empty) {
            successValue = d1.s_2.v(null)
            composer.h0(successValue)
        }
        val successState = successValue as d1_2
        var loadingValue = g8.v_2.i(1098877387, composer, false)
        if (loadingValue === empty) {
            loadingValue = d1.s_2.v(null)
            composer.h0(loadingValue)
        }
        val loadingState = loadingValue as d1_2
        var errorValue = g8.v_2.i(1098879595, composer, false)
        if (errorValue === empty) {
            errorValue = d1.s_2.v(null)
            composer.h0(errorValue)
        }
        val errorState = errorValue as d1_2
        composer.p(false)
        val profile = profileState.value as UserProfile?
        val tier: UserTier = profile?.tier ?: UserTier.FREE
        val summary = billingState.value as BillingSummary?
        val priceTier: String? = summary?.priceTier
        val subscribedMessage = u0.c_2.o(R.string.billing_paywall_subscribed_success, composer)
        val pendingMessage = u0.c_2.o(R.string.billing_paywall_payment_pending, composer)
        // Only whether the offers list is empty is passed on, not the list itself.
        val noOffers = (offersState.value as List<*>).isEmpty()
        val hasOffers: Boolean = !noOffers
        composer.W(1098891465)
        // (dirty2 and 0x70) == 32 means entryTier was reported changed. The scroll effect captures
        // entryTier, listState and offersState, so a change in any of them rebuilds it.
        val scrollChanged = ((dirty2 and 0x70) == 32) or composer.f(offersState) or composer.f(listState)
        var scrollValue = composer.L()
        if (scrollChanged || scrollValue === empty) {
            scrollValue = a1.q_2(entryTier, listState, offersState, null, 19)
            composer.h0(scrollValue)
        }
        val scrollEffect = scrollValue as ce.e_2
        composer.p(false)
        d1.s_2.g(entryTier, hasOffers, scrollEffect, composer)
        val event = billingEventState.value as BillingEvent?
        composer.W(1098900606)
        val eventChanged = composer.f(billingEventState) or composer.f(subscribedMessage) or composer.h(vm) or
            ((dirty2 and 0xe) == 4) or composer.f(pendingMessage)
        var eventValue = composer.L()
        if (eventChanged || eventValue === empty) {
            eventValue = PurchaseEventEffect(
                subscribedMessage, vm, onClose, pendingMessage, billingEventState, couponState,
                successState, errorState, loadingState, null
            )
            composer.h0(eventValue)
        }
        val eventEffect = eventValue as ce.e_2
        composer.p(false)
        d1.s_2.f(eventEffect, composer, event)
        df.d_2.g(
            null,
            n1.k_2.d(
                7043594,
                PaywallScreen(
                    onClose, vm, listState, offersState, purchaseFlowState, tier, priceTier, activity,
                    coroutineScope, uriHandler, uiState, purchaseState, successState, errorState, loadingState,
                    couponState, statusState, checkoutResultState
                ),
                composer
            ),
            composer,
            48
        )
        finalViewModel = vm
    } else {
        composer.R()
        finalViewModel = viewModel
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart gets finalViewModel, the instance actually used, so a later run reuses it.
        scope.d = a1.d_2(onClose, entryTier, finalViewModel, changed, 10)
    }
}

fun paywallSheet(onClose: ce.a_2, entryTier: PlanTier?, composer: d1.j0_2, changed: Int, defaults: Int) {
    composer.Y(-1056101230)
    // If either bit in 6 is already set in changed, onClose is not compared again.
    val dirtyClose = if ((changed and 6) == 0) {
        (if (composer.h(onClose)) 4 else 2) or changed
    } else {
        changed
    }
    val tierDefault = defaults and 2
    // Bit 2 of defaults means entryTier was omitted, so it becomes null and counts as unchanged
    // (0x30). For example, defaults = 2, changed = 0 and the same onClose give 2 or 0x30 = 0x32,
    // and masking with 0x13 leaves 18, so the body can be skipped.
    val dirty = if (tierDefault != 0) {
        dirtyClose or 0x30
    } else {
        dirtyClose or (if (composer.f(entryTier)) 32 else 16)
    }
    val tier: PlanTier?
    if ((dirty and 0x13) == 18 && composer.A()) {
        composer.R()
        tier = entryTier
    } else {
        tier = if (tierDefault != 0) null else entryTier
        g8.c0_2.h(
            onClose, false, null, n1.k_2.d(-2118672130, a1.n0_2(onClose, tier, 7), composer), composer,
            (dirty and 0xe) or 0xc00, 6
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = oc.c_2(onClose, tier, changed, defaults, 1)
    }
}
