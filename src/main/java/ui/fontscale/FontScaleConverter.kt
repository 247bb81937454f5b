package ui.fontscale

import qd.d_2
import ui.fontscale.a_2

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : a_2 {

    init {
        // Both arrays must have the same length and at least one entry.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * a passes the arrays in the opposite order to b.
     */
    override fun a(f: Float): Float = d_2.e(f, toDpValues, fromSpValues)

    override fun b(f: Float): Float = d_2.e(f, fromSpValues, toDpValues)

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
