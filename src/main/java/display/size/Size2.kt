/*
 * Holds a width and height of Coil dimensions, and EMPTY leaves both Undefined; toString prints
 * the prefix Size.
 */
package display.size

import coil.size.Dimension

data class Size2(
    val width: Dimension,
    val height: Dimension
) {
    override fun toString(): String =
        "Size(width=$width, height=$height)"

    companion object {
        val EMPTY = Size2(
            width = Dimension.Undefined,
            height = Dimension.Undefined
        )
    }
}
