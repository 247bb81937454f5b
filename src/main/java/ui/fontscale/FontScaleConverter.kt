package ui.fontscale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {

    init {
        // Both arrays must have the same length and at least one entry.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * convertDpToSp passes the arrays in the opposite order to convertSpToDp.
     */
    override fun convertDpToSp(f: Float): Float = lookupAndInterpolate(f, toDpValues, fromSpValues)

    override fun convertSpToDp(f: Float): Float = lookupAndInterpolate(f, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        // Equality compares array contents, in line with hashCode.
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        return toDpValues.contentEquals(other.toDpValues)
    }

    // Implement hashCode based on fromSpValues and toDpValues
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }

}

/**
 * Maps [sourceValue] through the table: exact entries map directly, values between entries are
 * interpolated, values below the first entry are interpolated from 0 and values past the last
 * entry are scaled by the last entry's ratio. The sign of [sourceValue] is kept.
 */
private fun lookupAndInterpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
    val positive = abs(sourceValue)
    val index = sourceValues.binarySearch(positive)
    if (index >= 0) return sign(sourceValue) * targetValues[index]
    val lowerIndex = -(index + 1) - 1
    if (lowerIndex >= sourceValues.size - 1) {
        val startX = sourceValues[sourceValues.size - 1]
        if (startX == 0f) return 0f
        return sourceValue * (targetValues[sourceValues.size - 1] / startX)
    }
    val startX = if (lowerIndex == -1) 0f else sourceValues[lowerIndex]
    val startY = if (lowerIndex == -1) 0f else targetValues[lowerIndex]
    val endX = sourceValues[lowerIndex + 1]
    val endY = targetValues[lowerIndex + 1]
    val fraction = ((positive - startX) / (endX - startX)).coerceIn(0f, 1f)
    return sign(sourceValue) * (startY + (endY - startY) * fraction)
}
