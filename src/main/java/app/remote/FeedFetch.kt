/*
 * Fetches one page of the feed chosen by kind: 0 continue, 1 recommended, 2 tags, 3 trending,
 * others payments. Source must be a MediaRemoteSource for 0–3 and a PagedListFetcher otherwise.
 */
package app.remote

class FeedFetch(private val kind: Int, private val source: Any, private val pageNumber: Int) {
  suspend operator fun invoke(): Any = when (kind) {
      0 -> (source as MediaRemoteSource).api.getContinue(pageNumber)
      1 -> (source as MediaRemoteSource).api.getRecommended(pageNumber)
      2 -> (source as MediaRemoteSource).api.getTags(pageNumber)
      3 -> (source as MediaRemoteSource).api.getTrending(pageNumber, null, null)
      else -> (source as PagedListFetcher).api.getPayments(pageNumber)
  }
}
