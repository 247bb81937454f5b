package app.ui2

/**
 * Places each child at the position given by its own alignment, or else by the measurer's.
 */
class PlaceChildren(
	val placeables: Array<r2.e1_2?>,
	val measurer: b0.z_2,
	val space: Int,
	val density: r2.r0_2,
	val sizes: IntArray
) : Function1<r2.d1_2, Any?> {
	override fun invoke(scope: r2.d1_2): Any? {
		placeables.forEachIndexed { index, placeable ->
			val childData = placeable!!.N() as? b0.c2_2
			val layoutDirection = density.layoutDirection
			val alignment = childData?.c
			// A child's own alignment takes precedence; only children without one use the
			// measurer's.
			r2.d1_2.i(
				scope,
				placeable,
				if (alignment != null) alignment.h(space, placeable.n, layoutDirection)
				else measurer.b.a(placeable.n, space, layoutDirection),
				sizes[index]
			)
		}
		return Unit
	}
}
