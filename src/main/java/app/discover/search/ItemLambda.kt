package app.discover.search

import com.dalvario.syrovio.data.model.ContinueItem
import com.dalvario.syrovio.data.model.RecommendedItem
import com.dalvario.syrovio.data.model.TrendingItem

/**
 * Click actions chosen by [kind]: 1, 2 and 3 open a trending, continue or recommended item through
 * [first], a navigator taking the media id; any other kind runs the recent search [second] with
 * [first], the SearchViewModel.
 */
class ItemLambda(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (first as (Any?) -> Unit)((second as TrendingItem).media.id)
            2 -> (first as (Any?) -> Unit)((second as ContinueItem).id)
            3 -> (first as (Any?) -> Unit)((second as RecommendedItem).media.id)
            else -> {
                SearchInputAction(0, first as SearchViewModel, second as String).invoke()
            }
        }
    }
}
