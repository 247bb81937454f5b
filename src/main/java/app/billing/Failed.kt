/*
 * Purchase result holding a message, set when a purchase fails or isn't verified.
 */
package app.billing

data class Failed(val message: String) : BillingResultState()
