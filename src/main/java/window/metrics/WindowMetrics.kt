/*
 * Pairs a window's bounds with its display density. It accepts either a Bounds or an Android Rect
 * and converts back to a Rect on demand.
 */
package window.metrics

import android.graphics.Rect
import androidx.window.core.Bounds

class WindowMetrics(
    val bounds: Bounds,
    val density: Float
) {

    constructor(bounds: Rect, density: Float) : this(Bounds(bounds), density)

    fun toRect(): Rect = bounds.run { Rect(left, top, right, bottom) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (WindowMetrics::class.java != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        return density == other.density
    }

    /**
     * Combines the same two fields that equals compares, so equal metrics share a hash.
     */
    override fun hashCode(): Int =
        bounds.hashCode() * 31 + density.hashCode()

    override fun toString(): String =
        "WindowMetrics(_bounds=$bounds, density=$density)"
}
