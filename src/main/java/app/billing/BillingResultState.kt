package app.billing

/** The outcome of a purchase flow, as BillingManager.purchaseResult publishes it. */
abstract class BillingResultState
