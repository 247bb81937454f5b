package discover

import app.discover.search.SearchPlatform
import app.discover.search.SearchViewModel

/** Adds [code] to the searched levels, or removes it when already there, then searches again. */
class LevelClick(private val viewModel: SearchViewModel, private val code: String) : () -> Unit {
    override fun invoke() {
        viewModel.updateRequest { it.copy(levels = if (code in it.levels) it.levels - code else it.levels + code) }
        viewModel.runSearch()
    }
}

/** Adds [platform]'s values to the searched platforms, or removes them when all are there, then searches again. */
class PlatformClick(private val viewModel: SearchViewModel, private val platform: SearchPlatform) : () -> Unit {
    override fun invoke() {
        viewModel.updateRequest {
            if (platform.containsAllValues(it.platforms)) it.copy(platforms = it.platforms - platform.values)
            else it.copy(platforms = it.platforms + platform.values)
        }
        viewModel.runSearch()
    }
}
