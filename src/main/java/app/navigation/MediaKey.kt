/*
 * Deep-link intent holding a media id, printed as Media(id=...).
 */
package app.navigation

data class MediaKey(
    val mediaId: String
) : DeepLinkIntent {
    override fun toString(): String = "Media(id=" + mediaId + ")"
}
