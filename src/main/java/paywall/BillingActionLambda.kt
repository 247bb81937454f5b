package paywall

import android.app.Activity
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import app.practice.SuspendAction
import com.dalvario.syrovio.data.model.UserProfile
import app.billing.BillingPeriod
import app.billing.Tier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mediadetail.RequestSource

/**
 * 按 variant 执行的回调：发起购买流程、更新可保存状态的持有者，或启动一次后台请求。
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
     * Fixes the slot order for variant 2: scope, source, callback, busyState, resultState, text.
     * Every variant other than 0 and 1 takes the else branch.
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
        when (variant) {
            0 -> {
                // With a null activity nothing happens. With no matching offer, errorState is
                // cleared and selectedTier set, but no flow starts.
                val activity = first as Activity?
                val tier = second as Tier
                val viewModel = third as PaywallViewModel
                val errorState = fourth as MutableState<Any?>
                val selectedTier = fifth as MutableState<Any?>
                val cycleState = sixth as MutableState<Any?>
                if (activity != null) {
                    errorState.value = null
                    selectedTier.value = tier
                    // cycleState must hold a BillingPeriod, or the cast throws.
                    val cycle = cycleState.value as BillingPeriod
                    val billingManager = viewModel.billingManager
                    val offer = billingManager.findOffer(tier, cycle)
                    if (offer != null) {
                        val profile = viewModel.profileFlow.profile.value as UserProfile?
                        val userId = profile?.id
                        val paramsBuilder = r0.k_2()
                        val productDetails = offer.details
                        paramsBuilder.n = productDetails
                        if (productDetails.a() != null) {
                            val detailsToken = productDetails.a().a
                            if (detailsToken != null) {
                                paramsBuilder.o = detailsToken
                            }
                        }
                        val offerToken = offer.offerToken
                        // An empty or null offerToken throws before anything is passed to
                        // billingClient.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        // This overwrites any detailsToken stored above, so o always ends as the
                        // offerToken.
                        paramsBuilder.o = offerToken
                        if (paramsBuilder.n == null) {
                            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                        }
                        val productDetailsParamsList = listOf(i9.d_2(paramsBuilder))
                        val productDetailsParamsList2 = ArrayList(productDetailsParamsList)
                        if (productDetailsParamsList2.isEmpty()) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        for (productDetailsParams in productDetailsParamsList2) {
                            if (productDetailsParams == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                        }
                        val flowParams = d0.s_2()
                        flowParams.a = !productDetailsParamsList2[0].a.b.optString("packageName").isEmpty()
                        // userId is null when no profile is loaded.
                        flowParams.b = userId
                        val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                        val noExternalTransactionId = TextUtils.isEmpty(null)
                        if (hasOldPurchase && !noExternalTransactionId) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        flowParams.c = i3.q_2(2)
                        flowParams.e = ArrayList<Any?>()
                        flowParams.d = com.google.android.gms.internal.play_billing.u_2.p(productDetailsParamsList2)
                        billingManager.billingClient.b(activity, flowParams)
                    }
                }
            }
            1 -> {
                // Variant 1 compares the registry by identity and the key by equality.
                val holder = first as q1.a_2
                val saver = second as q1.i
                val registry = third as q1.e_2?
                val key = fourth as String
                val inputs = sixth as Array<Any?>
                var registryChanged = false
                if (holder.o !== registry) {
                    holder.o = registry
                    registryChanged = true
                }
                val changed: Boolean
                if (holder.p != key) {
                    holder.p = key
                    changed = true
                } else {
                    changed = registryChanged
                }
                // saver, the fifth value and inputs are replaced on every call, even when nothing
                // else changed.
                holder.n = saver
                holder.q = fifth
                holder.r = inputs
                val entry = holder.s
                // 注册表或 key 变化时重新注册
                if (entry != null && changed) {
                    (entry as n9.q_2).z()
                    holder.s = null
                    holder.b()
                }
            }
            else -> {
                val scope = first as CoroutineScope
                val busyState = fourth as MutableState<Any?>
                val source = second as RequestSource
                val callback = third as (Any?) -> Unit
                val text = sixth as String
                val resultState = fifth as MutableState<Any?>
                // busyState is set to true before the launch, so calls made while it is true are
                // ignored. It must hold a non-null Boolean, or the cast throws.
                if (!(busyState.value as Boolean)) {
                    busyState.value = true
                    scope.launch(block = SuspendAction(source, callback, text, resultState, busyState, null, 9))
                }
            }
        }
    }
}
