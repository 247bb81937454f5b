/*
 * Scoring setup for one language: canonical dialect, accepted dialects, supported L1s.
 */
package app.learning

data class ScoringLangConfig(
    val canonicalDialect: String,
    val dialects: List<String>,
    val l1s: List<String>,
)
