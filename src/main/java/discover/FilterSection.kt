package discover

import app.navigation.SearchFacet
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.MediaSearchRequest

/** One facet of the discover filters: which chips it shows, the current request and the options. */
data class FilterSection(
    val type: SearchFacet,
    val request: MediaSearchRequest,
    val categories: List<DiscoverCategory>,
    val tags: List<DiscoverTag>,
)
