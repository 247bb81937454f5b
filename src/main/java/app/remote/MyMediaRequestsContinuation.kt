/*
 * Wraps a single getMyMediaRequests call on the source's api, returning its result.
 */
package app.remote

class MyMediaRequestsContinuation(private val source: ListFetcher) {
    suspend fun invoke() = source.api.getMyMediaRequests()
}
