/*
 * Pairs a plan entry with its Play price, product details, offer token and optional trial period.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

data class BillingOffer(
    val product: PlanEntry,
    val formattedPrice: String,
    val details: ProductDetails,
    val offerToken: String,
    val freeTrialPeriod: String?,
)
