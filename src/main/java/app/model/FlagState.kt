package app.model

/** A feature flag's state as the flag stream hands it out; a flag missing from the stream is FlagState(false, false). */
data class FlagState(val enabled: Boolean, val loaded: Boolean)
