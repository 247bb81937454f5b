/*
 * A named platform filter backed by a set of values, with a fixed list of four options.
 */
package app.discover.search

data class SearchPlatform(
    val label: String,
    val values: Set<String>,
) {
    /**
     * True when the given selection includes every value of this platform; empty values would
     * match any selection.
     */
    fun containsAllValues(platforms: Set<String>) = platforms.containsAll(values)

    companion object {
        val searchPlatforms = listOf(
            SearchPlatform("YouTube", setOf("YouTube")),
            SearchPlatform("TED", setOf("TED")),
            SearchPlatform("TikTok", setOf("TikTok")),
            SearchPlatform("Apple Podcasts", setOf("Apple Podcasts")),
        )
    }
}
