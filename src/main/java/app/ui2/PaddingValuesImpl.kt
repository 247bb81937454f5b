package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Insets that take their sizes from the given padding values, rounded to pixels.
 */
class PaddingValuesImpl(
	val values: PaddingValues
) : WindowInsets {
	/**
	 * Each side is converted through roundToPx rather than returned raw.
	 */
	override fun getBottom(density: Density): Int = density.run { values.calculateBottomPadding().roundToPx() }
	override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = density.run { values.calculateRightPadding(layoutDirection).roundToPx() }
	override fun getTop(density: Density): Int = density.run { values.calculateTopPadding().roundToPx() }
	override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = density.run { values.calculateLeftPadding(layoutDirection).roundToPx() }
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaddingValuesImpl) return false
		return other.values == values
	}

	override fun hashCode(): Int = values.hashCode()
	/**
	 * Sides are printed in the order left, top, right, bottom, and the direction-dependent ones are always
	 * resolved for left-to-right.
	 */
	override fun toString(): String =
		"PaddingValues(" +
				"${values.calculateLeftPadding(LayoutDirection.Ltr)}, " +
				"${values.calculateTopPadding()}, " +
				"${values.calculateRightPadding(LayoutDirection.Ltr)}, " +
				"${values.calculateBottomPadding()}" +
				")"

}
