/*
 * Hosts the billing web app in a WebView and closes the screen once it reaches an account or
 * success page. BillingManageScreen builds the start URL and attaches a BillingWebViewClient that
 * shares the isLoading state and the latest onFinished. It also overlays a spinner while a page
 * loads. isInterceptedUrl is the one test for which pages end the flow, and the client uses it
 * when a navigation starts and when a page finishes.
 */
@file:JvmName("BillingManageScreenKt")

package paywall

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Palette

/**
 * These are exact paths: only /account itself matches, not /account/plans, so the start page is
 * never intercepted.
 */
val accountPaths = setOf("/account")

/**
 * These are prefixes: a path equal to one, or below it after a slash, matches. For example,
 * /billing/success/abc matches but /billing/successful does not.
 */
val successPaths = listOf("/billing/success")

@Composable
fun BillingManageScreen(
    onFinished: () -> Unit,
    modifier: Modifier
) {

    val viewModel = hiltViewModel<SessionScriptViewModel>()
    val isLoading = remember {
        mutableStateOf(true)
    }

    // The client is created once in the factory, so it reads onFinished through this State to call
    // the newest lambda after recomposition.
    val onReturn = rememberUpdatedState(onFinished)

    val path = "/account/plans"
    // The path has no '?', so the separator is '?' and the request path becomes
    // /account/plans?embed=android.
    val separator = if ('?' in path) "&" else "?"
    val url = remember { "https://billing.example${path}${separator}embed=android" }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The factory runs once per view, so the client and the first load are set up a single
        // time; later navigation goes through the client.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    webViewClient =
                    BillingWebViewClient(
                        skipSessionScript = false,
                        viewModel = viewModel,
                        loadingState = isLoading,
                        onReturn = onReturn,
                    )
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Drawn after the WebView so the spinner sits on top of it; the client turns isLoading on
        // at page start and off at page finish.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = Palette.progress)
            }
        }
    }
}

// True for pages of the billing web app after which the screen should close.
fun String.isInterceptedUrl(): Boolean {
    // A parse failure or any other host returns false before the path is read.
    val host = runCatching { Uri.parse(this).host }.getOrNull()
    if (host != "billing.example") return false
    val path = runCatching { Uri.parse(this).path }.getOrNull() ?: return false

    return path in accountPaths
            || successPaths.any { prefix ->
        path == prefix || path.startsWith("$prefix/")
    }
}
