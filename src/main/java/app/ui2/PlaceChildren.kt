/*
 * Places the children of a column-style layout, putting each measured child at a cross-axis x and
 * at the y stored for its index in sizes. A child's own RowColumnParentData cross-axis alignment
 * wins, and otherwise the measurer's horizontal alignment positions it within space.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Places each child at the position given by its own alignment, or else by the measurer's.
 */
internal class PlaceChildren(
	val placeables: Array<Placeable?>,
	val measurer: ColumnMeasurePolicy,
	val space: Int,
	val density: MeasureScope,
	val sizes: IntArray
) : Function1<Placeable.PlacementScope, Any?> {
	override fun invoke(scope: Placeable.PlacementScope): Any? {
		// Every entry must be non-null, and sizes needs at least as many entries as placeables.
		placeables.forEachIndexed { index, placeable ->
			val childData = placeable!!.parentData as? RowColumnParentData
			val layoutDirection = density.layoutDirection
			val alignment = childData?.crossAxisAlignment
			scope.run {
				// The two paths take different inputs: the child alignment gets the leftover
				// width, so space 100 and width 40 give it 60, while the fallback gets width and
				// space separately.
				placeable.place(
					if (alignment != null) alignment.align(space - placeable.width, layoutDirection, placeable, 0)
					else measurer.horizontalAlignment.align(placeable.width, space, layoutDirection),
					sizes[index]
				)
			}
		}
		return Unit
	}
}
