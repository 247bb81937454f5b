package app.billing.events

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.PurchasesResponseListener

/** Receives Play Billing callbacks; BillingCallback adapts them to a continuation. */
interface BillingListener : AcknowledgePurchaseResponseListener, PurchasesResponseListener
