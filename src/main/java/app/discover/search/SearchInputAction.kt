/*
 * Click handler chosen by branch: branch 0 and any branch above 2 set the query to value and rerun
 * the search, branch 1 toggles a category and branch 2 toggles a tag.
 */
package app.discover.search

class SearchInputAction(
    private val branch: Int,
    private val viewModel: SearchViewModel,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                viewModel.updateRequest { it.copy(query = value) }
                viewModel.runSearch(null)
            }

            1 -> viewModel.toggleCategory(value)

            2 -> viewModel.toggleTag(value)

            else -> {
                viewModel.updateRequest { it.copy(query = value) }
                viewModel.runSearch(null)
            }
        }
    }
}
