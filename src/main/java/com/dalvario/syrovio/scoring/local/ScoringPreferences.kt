package com.dalvario.syrovio.scoring.local

/**
 * The scoring-relevant subset of the user's current settings.
 *
 * `null` fields mean "the user hasn't set this".
 */
data class ScoringPreferences(
    val userDialect: String?,
    val userL1: String?,
    /** Whether interference from the user's L1 is tolerated. */
    val l1Tolerance: Boolean,
)
