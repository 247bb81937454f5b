// Play Billing stand-in (not a test, no app logic): the Play Store of a phone whose Google account has no purchases and
// whose user backs out of every payment. It connects, answers product details with the prices it holds, ends each
// purchase flow unpaid (USER_CANCELED, no purchase) and finds no purchases to restore. Only a test's own call hands
// the app a purchase (BillingManager.onPurchasesUpdated) or makes billing unavailable (PlayStore.unavailable).
// Installed for the start command and every test by src/test/resources/robolectric.properties.
package testing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/** The app's BillingClient.newBuilder(context)...build() gets the stand-in, with the listener the app set. */
@Implements(BillingClient.Builder::class)
class PlayStoreBuilder {
    @RealObject lateinit var real: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation fun setListener(l: PurchasesUpdatedListener): BillingClient.Builder = real.also { listener = l }
    @Implementation fun build(): BillingClient = PlayStore(listener!!)
}

class PlayStore(private val listener: PurchasesUpdatedListener) : BillingClient() {
    companion object {
        /** Set by a test: the phone's Play Store has no billing (setup answers BILLING_UNAVAILABLE). */
        var unavailable = false

        /** Base plan to (price in micros, shown price, period) of the store's subscriptions, in USD. */
        val prices = mapOf(
            "silver-monthly" to Triple(3_990_000L, "$3.99", "P1M"), "silver-annual" to Triple(39_990_000L, "$39.99", "P1Y"),
            "gold-monthly" to Triple(7_990_000L, "$7.99", "P1M"), "gold-annual" to Triple(79_990_000L, "$79.99", "P1Y"),
            "platinum-monthly" to Triple(12_990_000L, "$12.99", "P1M"), "platinum-annual" to Triple(129_990_000L, "$129.99", "P1Y"),
        )
        private val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }

        private fun product(id: String): ProductDetails? = prices.filterKeys { id == "syrovio_" + it.substringBefore('-') }.map { (plan, p) ->
            """{"basePlanId":"$plan","offerIdToken":"offer-$plan","offerTags":[],"pricingPhases":[{"priceAmountMicros":${p.first},
            "priceCurrencyCode":"USD","formattedPrice":"${p.second}","billingPeriod":"${p.third}","recurrenceMode":1}]}"""
        }.takeIf { it.isNotEmpty() }?.let { offers ->
            val name = id.removePrefix("syrovio_").replaceFirstChar { it.uppercase() }
            details.newInstance("""{"productId":"$id","type":"subs","title":"$name","name":"$name","description":"$name","subscriptionOfferDetails":$offers}""")
        }
    }

    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    private var connected = false
    private fun later(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    override fun startConnection(l: BillingClientStateListener) {
        connected = !unavailable
        later { l.onBillingSetupFinished(if (connected) ok else BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build()) }
    }
    override fun endConnection() { connected = false }
    override fun isReady() = connected
    override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        // the products asked for, through the library's obfuscated getters (the params' list, each product's id)
        val asked = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
        later { l.onProductDetailsResponse(ok, asked.mapNotNull(::product)) }
    }

    /** The payment sheet opens and the user backs out: no purchase, no charge. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        later { listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), null) }
        return ok
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, l: PurchasesResponseListener) = later { l.onQueryPurchasesResponse(ok, emptyList()) }
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = later { l.onAcknowledgePurchaseResponse(ok) }

    // what the app never asks of Play
    override fun isFeatureSupported(feature: String) = throw UnsupportedOperationException()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = throw UnsupportedOperationException()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = throw UnsupportedOperationException()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = throw UnsupportedOperationException()
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = throw UnsupportedOperationException()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = throw UnsupportedOperationException()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = throw UnsupportedOperationException()
}
