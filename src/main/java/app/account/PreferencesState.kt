/*
 * Holds the preferences screen's values as an immutable data class whose defaults describe a
 * fresh, free-tier screen targeting "en"; copy() produces updated states.
 */
package app.account

/**
 * State of the preferences screen.
 */
public data class PreferencesState(
    val loading: Boolean = false,
    val loadError: String? = null,
    val target: String = "en",
    val level: String = "",
    val goalMins: Int = 0,
    val topics: Set<String> = emptySet(),
    val allowCuration: Boolean = false,
    val userDialect: String? = null,
    val l1Tolerance: Boolean = false,
    val userL1: String? = null,
    val scoringDetail: String = "word",
    val isFreeTier: Boolean = true,
    val saving: Boolean = false,
    val justSaved: Boolean = false,
    val saveError: String? = null,
) {
    /**
     * saved and statusMessage are read-only aliases that change only through justSaved and
     * saveError.
     */
    val saved: Boolean get() = justSaved
    val statusMessage: String? get() = saveError
}
