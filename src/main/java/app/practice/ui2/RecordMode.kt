package app.practice.ui2

/** Which side of the A/B comparison is playing: the original media or the own take. */
enum class RecordMode { ORIGINAL, RECORDING }
