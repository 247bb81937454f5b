/*
 * Depending on variant, this callback launches a Play Billing purchase for a tier, updates a
 * saveable holder, or sends text to a request source in a coroutine. Its arguments sit in six
 * untyped slots, and each branch casts them to its own types, so the order of slots at
 * construction must match the casts in invoke. The purchase branch writes the shared error and
 * selected-tier states before it looks for an offer. The request branch uses busyState so that a
 * new request can't start while one is in flight.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paywall

import android.app.Activity
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import com.android.billingclient.api.BillingFlowParams
import com.dalvario.syrovio.data.model.UserProfile
import app.billing.BillingPeriod
import app.billing.Tier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mediadetail.RequestSource

/**
 * A callback chosen by variant: launch the purchase flow, update a saveable holder, or start a
 * background request.
 */
class BillingActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val variant: Int
) : () -> Unit {

    /**
     * Maps the arguments to slots in the order the request branch casts them: scope first, source
     * second, callback third, busyState fourth, resultState fifth and text sixth.
     */
    constructor(
        scope: CoroutineScope,
        busyState: MutableState<Any?>,
        source: RequestSource,
        callback: (Any?) -> Unit,
        text: String,
        resultState: MutableState<Any?>
    ) : this(scope, source, callback, busyState, resultState, text, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Only 0 and 1 have their own branches; any other value, including the 2 passed by the
        // secondary constructor, runs the request branch.
        when (variant) {
            0 -> {
                val activity = first as Activity?
                val tier = second as Tier
                val viewModel = third as PaywallViewModel
                val errorState = fourth as MutableState<Any?>
                val selectedTier = fifth as MutableState<Any?>
                val cycleState = sixth as MutableState<Any?>
                // With a null activity the call does nothing at all, and no state is reset.
                if (activity != null) {
                    // The error is cleared and the tier recorded even when no offer is found
                    // further down.
                    errorState.value = null
                    selectedTier.value = tier
                    // cycleState must hold a BillingPeriod; a null value fails the cast and
                    // throws.
                    val cycle = cycleState.value as BillingPeriod
                    val billingManager = viewModel.billingManager
                    // If no offer matches the tier and billing period, the branch ends without
                    // launching anything.
                    val offer = billingManager.findOffer(tier, cycle)
                    if (offer != null) {
                        val profile = viewModel.profileFlow.value as UserProfile?
                        val userId = profile?.id
                        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        val productDetails = offer.details
                        paramsBuilder.setProductDetails(productDetails)
                        val offerToken = offer.offerToken
                        // An empty or null token throws here, before any flow is launched, and the
                        // exception leaves invoke.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        // The subscription offer's token replaces any token setProductDetails took from the
                        // product.
                        paramsBuilder.setOfferToken(offerToken)
                        val productDetailsParamsList = listOf(paramsBuilder.build())
                        // The list holds the one params object built above, so the empty and null
                        // checks below can't fail with it; they throw IllegalArgumentException on
                        // any other input.
                        val productDetailsParamsList2 = ArrayList(productDetailsParamsList)
                        if (productDetailsParamsList2.isEmpty()) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        for (productDetailsParams in productDetailsParamsList2) {
                            if (productDetailsParams == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                        }
                        val flowParams = BillingFlowParams.newBuilder()
                        // userId is null when no profile is loaded; the account id is then left out.
                        if (userId != null) flowParams.setObfuscatedAccountId(userId)
                        flowParams.setProductDetailsParamsList(productDetailsParamsList2)
                        // The BillingResult this returns is not read here.
                        billingManager.billingClient.launchBillingFlow(activity, flowParams.build())
                    }
                }
            }
            1 -> {
                // Variant 1 is the saveable holder's update: a new registry or key registers the value
                // again, and saver, value and inputs are replaced on every call.
                val holder = first as SaveableHolder<Any?>
                val saver = second as Saver<Any?, Any>
                val registry = third as SaveableStateRegistry?
                val key = fourth as String
                val inputs = sixth as Array<Any?>
                // The fifth slot is passed on as the value without a cast.
                holder.update(saver, registry, key, fifth, inputs)
            }
            else -> {
                val scope = first as CoroutineScope
                val busyState = fourth as MutableState<Any?>
                val source = second as RequestSource
                val callback = third as (Any?) -> Unit
                val text = sixth as String
                val resultState = fifth as MutableState<Any?>
                // busyState must hold a Boolean. While it is true, further calls return at once.
                if (!(busyState.value as Boolean)) {
                    // It is set before launch, so a second call made before the coroutine starts
                    // already sees the request as busy.
                    busyState.value = true
                    scope.launch {
                        // The text goes to the source; its answer is stored and handed to callback, and
                        // busyState is cleared.
                        val result = runCatching { source.request(text) }.getOrNull()
                        // A failed request gives null, which is stored and passed to callback just
                        // like an answer.
                        resultState.value = result
                        busyState.value = false
                        callback(result)
                    }
                }
            }
        }
    }
}
