package com.dalvario.syrovio.scoring.local

/** Outcome of [PhonemeModelManager.ensureInstalled]. */
enum class ErrorState { INSTALLED, RETRY, FAILED }

/** No model is known to be installed; the initial state. */
object NotInstalled : ScoringMarker {
    override fun toString() = "NotInstalled"
}

/** A model that can be installed but is not yet, e.g. while waiting for a network it may use. */
data class RetryableState(val manifest: PhonemeModelManifest?) : ScoringMarker
