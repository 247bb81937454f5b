/*
 * A callable that opens a Play Store page for this app through the UriHandler, choosing the page
 * by its kind.
 */
package app.account

import android.content.Context
import androidx.compose.ui.platform.UriHandler

// Kind 0 opens the store listing; any other kind opens subscription management.
internal class PlayStoreAction(
    private val uriHandler: UriHandler,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every branch reads the package name at call time and appends it as the query parameter
        // of the store address.
        when (kind) {
            0 -> {
                val packageName = context.packageName
                uriHandler.openUri("https://play.google.com/store/apps/details?id=" + packageName)
            }
            1 -> {
                val packageName = context.packageName
                uriHandler.openUri("https://play.google.com/store/account/subscriptions?package=" + packageName)
            }
            else -> {
                val packageName = context.packageName
                uriHandler.openUri("https://play.google.com/store/account/subscriptions?package=" + packageName)
            }
        }
    }
}
