/*
 * Scoring marker that carries only a failure message, printed as Failed(message=...).
 */
package com.dalvario.syrovio.scoring.local

data class FailedResult(val message: String) : ScoringMarker {
    override fun toString() = "Failed(message=$message)"
}
