/*
 * Runs one of three content fetches chosen by kind; any kind other than 0 or 1, such as 7, fetches
 * the streak.
 */
package app.remote

/**
 * kind 0 = categories, 1 = daily challenge, 2 = streak.
 */
class ContentFetchLambda(
    private val api: MediaRemoteSource,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> api.api.getCategories()
            1 -> api.api.getDailyChallenge()
            else -> api.api.getStreak()
        }
}
