/*
 * Returns the platform cookies when kind is 0, otherwise the account usage.
 */
package app.remote

class AccountUsageLambda(private val kind: Int, private val repository: MediaRepository) {
  suspend operator fun invoke(): Any = if (kind == 0) repository.api.getPlatformCookies() else repository.api.getUsage()
}
