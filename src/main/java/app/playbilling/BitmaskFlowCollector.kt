package app.playbilling

/**
 * Yields the ids of the set: first those kept below the bound, then the set bits of the
 * lower 64-bit word and finally those of the upper 64-bit word, offset by [IdBitSet.lowerBound].
 */
fun IdBitSet.idSequence(): Sequence<Long> = sequence {
    // Collect from the array of ids below the bound
    val below = belowBound
    if (below != null) {
        for (id in below) {
            yield(id)
        }
    }

    // Collect low bits (first 64 ids)
    if (lowerBits != 0L) {
        // Bit i of the lower word stands for lowerBound + i. With lowerBits 0b101 and lowerBound
        // 100, this yields 100 and 102.
        for (bitIndex in 0 until 64) {
            if (((1L shl bitIndex) and lowerBits) != 0L) {
                yield(lowerBound + bitIndex)
            }
        }
    }

    // Collect high bits (second 64 ids)
    if (upperBits != 0L) {
        for (bitIndex in 0 until 64) {
            if (((1L shl bitIndex) and upperBits) != 0L) {
                // The upper word continues the range, so its bit i stands for lowerBound + 64 + i.
                yield(lowerBound + bitIndex + 64)
            }
        }
    }
}
