package app.links

import androidx.compose.ui.platform.UriHandler

/** Opens one of the app's legal pages: kind 2 the terms of service, any other kind the privacy policy. */
class LinkActions(private val uriHandler: UriHandler, private val kind: Int) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri(if (kind == 2) TERMS_URL else PRIVACY_URL)
    }

    companion object {
        const val TERMS_URL = "https://www.app.example/terms"
        const val PRIVACY_URL = "https://www.app.example/privacy"
    }
}
