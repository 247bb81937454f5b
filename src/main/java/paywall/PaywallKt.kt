/*
 * Builds the paywall UI on top of PaywallViewModel. paywallScreen keeps the passed view model or
 * resolves one, collects the view model's six flows as Compose state and remembers eight local
 * states. It starts two LaunchedEffects, one that scrolls the list to the entry tier's plan and
 * one that runs a BillingStateCollector whenever the purchase result changes. It then hands
 * everything to a PaywallScreen drawn inside a Box. paywallSheet places a ComposeSwitchLambda for
 * onClose and the tier in a ModalBottomSheet. Both functions drive the Composer directly through
 * restart groups and re-register themselves with bit 0 of changed set.
 */
@file:JvmName("PaywallKt")
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paywall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.BillingResultState
import app.billing.BillingPeriod
import app.billing.Tier
import app.ui.ComposeSwitchLambda
import app.ui.components.CircleIconButton
import app.ui.theme.Dimens
import app.ui.theme.seScreen
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.CoroutineScope

/**
 * The order matters because the scroll effect in paywallScreen uses a tier's index here as an
 * offset. For example, GOLD gives index 1, so the list scrolls to item 3, while a null or unlisted
 * entry tier gives -1 and causes no scroll.
 */
@JvmField val paidTiers: List<Tier> = listOf(Tier.PLATINUM, Tier.GOLD, Tier.SILVER)

/** A full-width message banner: [text] in [color] on [backgroundColor]. */
@Composable
@JvmName("priceLabel")
fun priceLabel(text: String, color: Color, backgroundColor: Color) {
    // Modifier order shapes the result: clip comes before background, so the colour fills the
    // rounded shape, and padding comes after background, so the 14dp inset stays inside the
    // coloured area.
    Text(
        text,
        Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(Dimens.radiusMedium)).background(backgroundColor, RectangleShape).padding(14.dp),
        color = color, fontSize = 12.sp, fontWeight = FontWeight.Normal
    )
}

/** The round close (X) button of the paywall's sheets. */
@Composable
fun CloseButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    CircleIconButton(Icons.Filled.Close, stringResource(R.string.billing_paywall_close), onClick, modifier, filled = false)
}

/**
 * The caller passes the Composer and the changed bits explicitly. When Compose restarts this
 * scope, the function calls itself again with changed or 1, which selects the keep-the-argument
 * branch below.
 */
fun paywallScreen(onClose: () -> Unit, entryTier: Tier?, viewModel: PaywallViewModel?, composer: Composer, changed: Int) {
    composer.startRestartGroup(2112794645)
    // The 0x80 bit is always set. For example, with changed = 0, an unchanged onClose (2) and an
    // unchanged entryTier (16), dirty is 0x92 = 146, so the skip test below can pass. A changed
    // onClose adds 4 instead of 2, and the body then runs.
    val dirty = changed or (if (composer.changedInstance(onClose)) 4 else 2) or (if (composer.changed(entryTier)) 32 else 16) or 0x80
    val finalViewModel: PaywallViewModel?
    if ((dirty and 0x93) != 146 || !composer.skipping) {
        composer.startDefaults()
        val resolved: PaywallViewModel?
        val dirty2: Int
        // When the lowest bit of changed is set and defaults are still valid, the passed viewModel is
        // kept. Otherwise one is resolved and the argument is ignored.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            dirty2 = dirty and 0x380.inv()
            resolved = viewModel
        } else {
            // Resolve the view model from the current ViewModelStoreOwner through the app's graph
            composer.startReplaceableGroup(1890788296)
            // Throws if the composition has no ViewModelStoreOwner, so the screen must be hosted
            // under an activity, fragment or navigation entry that provides one.
            val owner = composer.compose { LocalViewModelStoreOwner.current }
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = composer.compose { createHiltViewModelFactory(owner) }
            composer.startReplaceableGroup(1729797275)
            // Owners that supply default creation extras pass them on to the view model factory;
            // any other owner gets CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created = composer.compose { viewModel(PaywallViewModel::class.java, owner, null, factory, extras) }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            resolved = created as PaywallViewModel
            dirty2 = dirty and 0x380.inv()
        }
        composer.endDefaults()
        // Callers that set bit 0 of changed must pass a non-null viewModel, because !! throws on
        // null here.
        val vm = resolved!!
        // The six collected states feed both effects and PaywallScreen. restoreFlow is stored in
        // purchaseFlowState and later becomes PaywallScreen's errorMessageState, while
        // purchaseFlow is stored in billingEventState and drives the billing-event effect.
        val uiState = composer.compose { vm.paywallManagedNoticeState.collectAsState() }
        val offersState = composer.compose { vm.productsFlow.collectAsState() }
        val purchaseFlowState = composer.compose { vm.restoreFlow.collectAsState() }
        val billingEventState = composer.compose { vm.purchaseFlow.collectAsState() }
        val profileState = composer.compose { vm.profileFlow.collectAsState() }
        val billingState = composer.compose { vm.billingSummaryFlow.collectAsState() }
        // Unwrap the context chain to find the hosting Activity, if any
        var context = composer.compose { LocalContext.current }
        // Stays null when the chain reaches a Context that is neither an Activity nor a
        // ContextWrapper. That null is passed to PaywallScreen as is.
        var activity: Activity? = null
        while (true) {
            if (context is Activity) {
                activity = context
                break
            }
            if (context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }
        val uriHandler = composer.compose { LocalUriHandler.current }
        // Composer.Empty is the sentinel a remembered slot holds on first composition, so each
        // "=== empty" check below creates a state only once per slot.
        val empty = Composer.Empty
        val coroutineScope = composer.compose { rememberCoroutineScope() }
        composer.startReplaceGroup(1098858317)
        var periodValue = composer.rememberedValue()
        if (periodValue === empty) {
            // The billing period starts as MONTHLY. Because this slot has no keys, the chosen
            // period survives recompositions for as long as the screen stays in the composition.
            periodValue = mutableStateOf(BillingPeriod.MONTHLY)
            composer.updateRememberedValue(periodValue)
        }
        val purchaseState = periodValue as MutableState<Any?>
        composer.endReplaceGroup()
        val listState: LazyListState = composer.compose { rememberLazyListState() }
        // The following slots start as null, except the status slot, which starts as false. All of
        // them are passed to PaywallScreen as shared MutableStates that the screen's children can
        // write.
        composer.startReplaceGroup(1098861995)
        var couponValue = composer.rememberedValue()
        if (couponValue === empty) {
            couponValue = mutableStateOf(null)
            composer.updateRememberedValue(couponValue)
        }
        val couponState = couponValue as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1098864035)
        var statusValue = composer.rememberedValue()
        if (statusValue === empty) {
            statusValue = mutableStateOf(false)
            composer.updateRememberedValue(statusValue)
        }
        val statusState = statusValue as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1098872849)
        var checkoutValue = composer.rememberedValue()
        if (checkoutValue === empty) {
            checkoutValue = mutableStateOf(null)
            composer.updateRememberedValue(checkoutValue)
        }
        val checkoutResultState = checkoutValue as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1098875243)
        var successValue = composer.rememberedValue()
        if (successValue === empty) {
            successValue = mutableStateOf(null)
            composer.updateRememberedValue(successValue)
        }
        val successState = successValue as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1098877387)
        var loadingValue = composer.rememberedValue()
        if (loadingValue === empty) {
            loadingValue = mutableStateOf(null)
            composer.updateRememberedValue(loadingValue)
        }
        val loadingState = loadingValue as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1098879595)
        var errorValue = composer.rememberedValue()
        if (errorValue === empty) {
            errorValue = mutableStateOf(null)
            composer.updateRememberedValue(errorValue)
        }
        val errorState = errorValue as MutableState<Any?>
        composer.endReplaceGroup()
        val profile = profileState.value as UserProfile?
        val tier: UserTier = profile?.tier ?: UserTier.FREE
        val summary = billingState.value as BillingSummary?
        val priceTier: String? = summary?.priceTier
        val subscribedMessage = composer.compose { stringResource(R.string.billing_paywall_subscribed_success) }
        val pendingMessage = composer.compose { stringResource(R.string.billing_paywall_payment_pending) }
        // hasOffers is one of the two keys of the scroll effect below. The effect therefore
        // restarts when the offer list goes from empty to non-empty, which is when the scroll can
        // first succeed.
        val noOffers = (offersState.value as List<*>).isEmpty()
        val hasOffers: Boolean = !noOffers
        composer.startReplaceGroup(1098891465)
        // (dirty2 and 0x70) == 32 holds when the entryTier check above added 32, that is, when
        // entryTier changed. In that case, or when the offers or list state change, a new scroll
        // lambda is stored so it captures the current entryTier.
        val scrollChanged = ((dirty2 and 0x70) == 32) or composer.changed(offersState) or composer.changed(listState)
        var scrollValue = composer.rememberedValue()
        if (scrollChanged || scrollValue === empty) {
            // Once offers are loaded, the entry tier's plan card (after the headline and the period
            // toggle) is scrolled into view.
            val scrollToTier: suspend CoroutineScope.() -> Unit = {
                val index = paidTiers.indexOf(entryTier)
                if (index >= 0 && (offersState.value as List<*>).isNotEmpty()) listState.animateScrollToItem(2 + index)
            }
            scrollValue = scrollToTier
            composer.updateRememberedValue(scrollValue)
        }
        val scrollEffect = scrollValue as suspend CoroutineScope.() -> Unit
        composer.endReplaceGroup()
        // The effect is keyed on entryTier and hasOffers, so it relaunches when either changes.
        // The scroll lambda itself checks again that offers exist before scrolling.
        composer.compose { LaunchedEffect(entryTier, hasOffers, scrollEffect) }
        val event = billingEventState.value as BillingResultState?
        composer.startReplaceGroup(1098900606)
        // (dirty2 and 0xe) == 4 holds when onClose was reported changed. The collector is rebuilt
        // so that it always captures the current onClose, view model, messages and states.
        val eventChanged = composer.changed(billingEventState) or composer.changed(subscribedMessage) or composer.changedInstance(vm) or
            ((dirty2 and 0xe) == 4) or composer.changed(pendingMessage)
        var eventValue = composer.rememberedValue()
        if (eventChanged || eventValue === empty) {
            eventValue = BillingStateCollector(
                subscribedMessage, vm, onClose, pendingMessage, billingEventState, couponState,
                successState, errorState, loadingState
            )
            composer.updateRememberedValue(eventValue)
        }
        val eventEffect = eventValue as suspend CoroutineScope.() -> Unit
        composer.endReplaceGroup()
        // Keyed on the current purchase result, so each new result cancels the previous collector
        // run and starts it again.
        composer.compose { LaunchedEffect(event, eventEffect) }
        // The remembered period state is passed to PaywallScreen as periodState, and
        // purchaseFlowState becomes its errorMessageState.
        val content = composableLambda(
                composer,
                7043594,
                true,
                PaywallScreen(
                    onClose, vm, listState, offersState, purchaseFlowState, tier, priceTier, activity,
                    coroutineScope, uriHandler, uiState, purchaseState, successState, errorState, loadingState,
                    couponState, statusState, checkoutResultState
                )
            )
        // The content is invoked with changed = 0. PaywallScreen's skip test masks that to 0,
        // never 16, so its body runs each time this Box recomposes it.
        composer.compose { Box(Modifier.seScreen()) { content.invoke(this, currentComposer, 0) } }
        finalViewModel = vm
    } else {
        composer.skipToGroupEnd()
        // Keeps the argument when the body is skipped, so the restart lambda re-invokes the
        // function with the same view model.
        finalViewModel = viewModel
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Re-running with changed or 1 makes the next call keep finalViewModel instead of
        // resolving the view model again, unless the composer reports that its defaults are
        // invalid.
        scope.updateScope { c, _ -> paywallScreen(onClose, entryTier, finalViewModel, c, changed or 1) }
    }
}

/**
 * Bit 2 of defaults means the caller left entryTier at its default, which the body turns into
 * null.
 */
fun paywallSheet(onClose: () -> Unit, entryTier: Tier?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(-1056101230)
    // When bits 6 of changed are zero, the onClose bits come from changedInstance: 4 if onClose
    // changed, 2 if not. Otherwise the caller's bits are used as given.
    val dirtyClose = if ((changed and 6) == 0) {
        (if (composer.changedInstance(onClose)) 4 else 2) or changed
    } else {
        changed
    }
    val tierDefault = defaults and 2
    val dirty = if (tierDefault != 0) {
        // A defaulted tier is treated as unchanged by adding 0x30, which puts 16 inside the 0x13
        // mask.
        dirtyClose or 0x30
    } else {
        dirtyClose or (if (composer.changed(entryTier)) 32 else 16)
    }
    val tier: Tier?
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
        tier = entryTier
    } else {
        tier = if (tierDefault != 0) null else entryTier
        // The sheet holds the paywall itself; dismissing it closes the paywall.
        composer.compose {
            // ComposeSwitchLambda receives onClose, the resolved tier and 7, and it is invoked
            // with changed = 0.
            ModalBottomSheet(onDismissRequest = onClose) { ComposeSwitchLambda(onClose, tier, 7)(currentComposer, 0) }
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda passes the original entryTier and defaults, so a defaulted tier
        // resolves to null again.
        scope.updateScope { c, _ -> paywallSheet(onClose, entryTier, c, changed or 1, defaults) }
    }
}
