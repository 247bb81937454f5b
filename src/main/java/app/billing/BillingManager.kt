/*
 * Wraps the Play Billing client: it connects on demand, loads prices for the subscription plans in
 * SubscriptionPlans into offers, and turns purchase callbacks into a purchaseResult state. The UI
 * reads three state flows: offers, an error message, and a purchase result that the paywall clears
 * through setPurchaseResult. A purchase from the listener and an owned purchase found by
 * acknowledgePurchases go through the same steps: server check via verifySubscription,
 * acknowledgement if still needed, then profile sync. queryOffers and acknowledgePurchases call
 * awaitConnection first, so callers need not connect beforehand.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.logging.DebugLog
import app.remote.PagedListFetcher
import app.remote.ProfileSyncer
import app.remote.remoteRequest
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class BillingManager(
    context: Context,
    private val billingRepository: PagedListFetcher,
    private val userStore: ProfileSyncer,
) : PurchasesUpdatedListener {
    /**
     * Launches from purchase callbacks run on the main thread, and the supervisor job keeps one
     * failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the offers from the latest successful queryOffers; a failed query leaves the earlier
     * list in place.
     */
    private val _offers = MutableStateFlow<List<BillingOffer>>(emptyList())
    val offers = _offers.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    private val _purchaseResult = MutableStateFlow<BillingResultState?>(null)
    val purchaseResult = _purchaseResult.asStateFlow()

    /** The paywall clears the result once it has shown it. */
    fun setPurchaseResult(result: BillingResultState?) {
        _purchaseResult.value = result
    }

    val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .build()

    /**
     * In this class, both callers reach this only after verifySubscription returns without
     * throwing; the call itself runs on the IO dispatcher.
     */
    suspend fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params)
        }
    }

    /**
     * Returns true at once if already connected; otherwise it waits at most 4,000 ms, and a
     * timeout yields false.
     */
    suspend fun awaitConnection(): Boolean {
        if (billingClient.isReady) return true
        return withTimeoutOrNull(4_000) { stopAtFalseOrConnected(AtomicBoolean(false)) } ?: false
    }

    /**
     * The shared flag lets only the first setup or disconnect callback resume the continuation, so
     * a late second callback is ignored. Setup codes 0 and 2 give true, and any other code gives
     * false.
     */
    private suspend fun stopAtFalseOrConnected(done: AtomicBoolean): Boolean {
        return try {
            suspendCancellableCoroutine { cont ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (done.compareAndSet(false, true)) cont.resume(result.responseCode == 0 || result.responseCode == 2)
                    }

                    override fun onBillingServiceDisconnected() {
                        if (done.compareAndSet(false, true)) cont.resume(false)
                    }
                })
                // On timeout or cancellation, later callbacks are muted and the half-open
                // connection is ended.
                cont.invokeOnCancellation {
                    done.set(true)
                    safeEndConnection()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is turned into a false result rather than rethrown.
            if (done.compareAndSet(true, false)) safeEndConnection()
            false
        }
    }

    private fun safeEndConnection() {
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
            // Ignore — connection already torn down.
        }
    }

    /**
     * This 4,000 ms limit caps the whole of queryOffers, even though its connection wait and
     * product query each have their own 4,000 ms limit.
     */
    suspend fun hasOffersAvailable(): Boolean {
        val loaded = withTimeoutOrNull(4_000) { queryOffers() }
        // If the outer limit runs out, this returns false even when offers from an earlier load
        // are still present.
        return loaded != null && _errorMessage.value == null && _offers.value.isNotEmpty()
    }

    suspend fun queryOffers() {
        _errorMessage.value = null
        if (!awaitConnection()) {
            _errorMessage.value = "Google Play billing is unavailable on this device."
            return
        }

        val productList = SubscriptionPlans.planGroups.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // A silent billing service would otherwise hang the caller; a timeout gets the same
        // message as a non-OK response.
        val result = withTimeoutOrNull(4_000) {
            suspendCancellableCoroutine { cont ->
                billingClient.queryProductDetailsAsync(params) { r, d -> cont.resume(r to d) }
            }
        }

        if (result == null) {
            _errorMessage.value = "Couldn't load prices from Google Play."
            return
        }
        val (billingResult, detailsList) = result
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            _errorMessage.value = "Couldn't load prices from Google Play."
            return
        }

        if (DebugLog.enabled) {
            Log.d("SE." + "Billing", "queryProductDetails returned ${detailsList.size} product(s)")
        }
        // Products with no subscription offer details contribute nothing, and base plans with no
        // matching entry in SubscriptionPlans.plans are dropped.
        val builtOffers = detailsList.flatMap { details ->
            val offers = details.subscriptionOfferDetails ?: return@flatMap emptyList()

            for (so in offers) {
                if (DebugLog.enabled) {
                    Log.d("SE." + "Billing", "offer ${so.offerToken}")
                }
            }

            // Example: for base plan monthly, offer A has phases [0 micros P1W, 4990000 micros
            // P1M] and offer B has [4990000 micros P1M]. A is chosen, so the price comes from P1M
            // and freeTrialPeriod is P1W; with only B, freeTrialPeriod is null.
            offers.groupBy { it.basePlanId }
                .mapNotNull { (basePlan, group) ->
                    val product = SubscriptionPlans.plans.find {
                        it.productId == details.productId && it.basePlanId == basePlan
                    } ?: return@mapNotNull null
                    // Prefer an offer whose first phase is free (a trial).
                    val chosen =
                        group.firstOrNull { it.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L }
                            ?: group.first()
                    // The last phase is taken as the recurring price, and an offer with no phases
                    // gets an empty formattedPrice.
                    val recurring = chosen.pricingPhases.pricingPhaseList.lastOrNull()
                    BillingOffer(
                        product = product,
                        formattedPrice = recurring?.formattedPrice ?: "",
                        details = details,
                        offerToken = chosen.offerToken,
                        freeTrialPeriod = chosen.pricingPhases.pricingPhaseList
                            .firstOrNull()
                            ?.takeIf { it.priceAmountMicros == 0L }
                            ?.billingPeriod,
                    )
                }
        }
        // Replaces the whole list, so products missing from this response drop out of offers.
        _offers.value = builtOffers
    }

    /**
     * Returns the first match in list order.
     */
    fun findOffer(tier: Tier, period: BillingPeriod): BillingOffer? =
        _offers.value.firstOrNull { it.product.tier == tier && it.product.period == period }

    /**
     * Purchases in states other than purchased or pending are ignored.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.PURCHASED -> {
                            // The server verifies this purchase before it is acknowledged and the
                            // profile re-synced; success is published only after that.
                            scope.launch {
                                // Verification, acknowledgement and sync run in this order, so
                                // acknowledgement happens only after verifySubscription returns
                                // without throwing; an exception at any step yields Failed.
                                val verified = runCatching {
                                    verifySubscription(purchase)
                                    if (!purchase.isAcknowledged) acknowledgePurchase(purchase.purchaseToken)
                                    userStore.syncProfile()
                                }.isSuccess
                                // When one update holds several purchased items, each launch
                                // writes here, so the last one to finish decides the result.
                                _purchaseResult.value = if (verified) PendingState.INSTANCE else Failed("Purchase could not be verified.")
                            }
                        }

                        // Published at once, without verification or acknowledgement.
                        Purchase.PurchaseState.PENDING -> {
                            _purchaseResult.value = IdleState.INSTANCE
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                _purchaseResult.value = DoneState.INSTANCE
            }

            else -> {
                _purchaseResult.value = Failed("Purchase failed (${result.responseCode}).")
            }
        }
    }

    /** Verifies and acknowledges owned subscriptions; returns how many were processed. */
    suspend fun acknowledgePurchases(): Int {
        // Returns 0 without querying when no connection is made within 4,000 ms.
        if (!awaitConnection()) return 0
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val purchases = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(params).purchasesList
        }
        var processed = 0
        var lastError: Exception? = null
        // A purchase counts toward processed only if verification, acknowledgement and sync all
        // succeed.
        for (purchase in purchases.filter { it.purchaseState != Purchase.PurchaseState.PENDING }) {
            val error = runCatching {
                verifySubscription(purchase)
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
                userStore.syncProfile()
                processed++
            }.exceptionOrNull()
            if (error != null) {
                // Throwables that are not Exceptions are wrapped so they can be rethrown later;
                // only the most recent failure is kept.
                lastError = error as? Exception ?: Exception(error)
            }
        }
        // Example: with three purchases where two fail, the result is 1 and the failures are
        // dropped. If all three fail, the third failure is thrown, and an empty list returns 0.
        if (processed == 0) {
            lastError?.let { throw it }
        }
        return processed
    }

    /**
     * Passes the token, the package name and the subscription type to
     * billingRepository.remoteRequest through apiCall; callers treat an exception from here as
     * failed verification.
     */
    suspend fun verifySubscription(purchase: Purchase) = apiCall(billingRepository.gson) {
        billingRepository.remoteRequest(
            purchase.purchaseToken,
            purchase.packageName,
            GoogleProductType.SUBSCRIPTION,
        )
    }
}
