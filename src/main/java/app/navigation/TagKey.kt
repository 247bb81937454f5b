/*
 * Deep-link intent holding a tag slug, printed as Tag(slug=...).
 */
package app.navigation

data class TagKey(
    val slug: String
) : DeepLinkIntent {
    override fun toString(): String = "Tag(slug=" + slug + ")"
}
