package app.playbilling

/**
 * Set of ids: bit i of [lowerBits] stands for [lowerBound] + i, bit i of [upperBits] for
 * [lowerBound] + 64 + i, and ids below [lowerBound] are kept in [belowBound].
 */
class IdBitSet(
    val upperBits: Long,
    val lowerBits: Long,
    val lowerBound: Long,
    val belowBound: LongArray?,
)
