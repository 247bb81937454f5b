/*
 * Watches page loads in the billing WebView to drive the loading flag, seed the session and end
 * the flow. Every page start turns loading on, and unless skipSessionScript is set, it injects the
 * session script for the billing host. Every page finish turns loading off. A navigation to an
 * intercepted URL is blocked and calls onReturn, and a finished page at such a URL also calls it.
 */
package paywall

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BillingWebViewClient(
    private val skipSessionScript: Boolean,
    private val viewModel: SessionScriptViewModel,
    private val loadingState: MutableState<Boolean>,
    private val onReturn: State<() -> Unit>
) : WebViewClient() {

        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            loadingState.value = true
            if (skipSessionScript || url == null) return
            val host = runCatching { Uri.parse(url).host }.getOrNull()
            // Only the billing web app receives the stored session.
            if (host == "billing.example") {
                // Nothing runs when buildSessionScript returns null, which happens when no access
                // token is stored.
                viewModel.buildSessionScript()
                    ?.let { view.evaluateJavascript(it, null) }
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            loadingState.value = false
            if (url?.isInterceptedUrl() == true) {
                onReturn.value()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            return if (url.isInterceptedUrl()) {
                onReturn.value()
                true  // handled — don't load in WebView
            } else {
                false  // let WebView load it
            }
        }
    }
