package app.navigation

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Buffers an incoming deep link until the UI is ready to observe it. See
 * [DeepLinkIntent] for the supported shapes. This router does not perform
 * navigation; a downstream observer translates [DeepLinkIntent] into concrete
 * routes once the graph is composed.
 */
class DeepLinkRouter {
    val pendingIntent = MutableStateFlow<DeepLinkIntent?>(null)
    val intents: StateFlow<DeepLinkIntent?> = pendingIntent.asStateFlow()

    fun route(uri: Uri?) {
        // Only https links on host "links.example" are parsed; any other link, including a null
        // uri, yields no intent.
        val intent = uri?.takeIf { it.scheme == "https" && it.host == "links.example" }
            ?.let { u ->
                val seg = u.pathSegments
                when {
                    // A media link needs a second segment for the id; any further segments are
                    // ignored.
                    seg.getOrNull(0) == "m" && seg.size >= 2 -> MediaKey(seg[1])
                    // Matches whether or not the query is present, so the code may be null.
                    seg.getOrNull(0) == "signup" -> ReferralKey(
                        u.getQueryParameter("referral_code"),
                    )
                    seg.getOrNull(0) == "discover" && seg.getOrNull(1) == "category" && seg.size >= 3 ->
                        CategoryKey(seg[2])
                    seg.getOrNull(0) == "discover" && seg.getOrNull(1) == "tag" && seg.size >= 3 ->
                        TagKey(seg[2])
                    else -> null
                }
            }
        // An unrecognised link leaves any earlier pending intent in place rather than clearing it.
        if (intent != null) pendingIntent.value = intent
    }
}
