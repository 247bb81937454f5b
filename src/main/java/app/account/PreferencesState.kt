package app.account

/**
 * State of the preferences screen.
 */
public data class PreferencesState(
    val loading: Boolean,
    val loadError: String?,
    val target: String,
    val level: String,
    val goalMins: Int,
    val topics: Set<String>,
    val allowCuration: Boolean,
    val userDialect: String?,
    val l1Tolerance: Boolean,
    val userL1: String?,
    val scoringDetail: String,
    val isFreeTier: Boolean,
    val saving: Boolean,
    val justSaved: Boolean,
    val saveError: String?,
)
