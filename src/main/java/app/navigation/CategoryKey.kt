/*
 * Deep-link intent holding a category slug, printed as Category(slug=...).
 */
package app.navigation

data class CategoryKey(
    val slug: String
) : DeepLinkIntent {
    override fun toString(): String = "Category(slug=" + slug + ")"
}
