package app.mediadetail

/** Where a typed request is sent (paywall BillingActionLambda variant 2); answers with its result. */
fun interface RequestSource {
    suspend fun request(text: String): Any?
}
