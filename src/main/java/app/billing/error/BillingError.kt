package app.billing.error

/** A Play Billing failure, resumed as an exception by BillingCallback.onErrorEvent. */
class BillingError(message: String? = null) : Exception(message)
