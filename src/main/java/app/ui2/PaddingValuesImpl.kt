package app.ui2

/**
 * Insets that take their sizes from the given padding values, rounded to pixels.
 */
class PaddingValuesImpl(
	val values: b0.u1_2
) : b0.v2 {
	/**
	 * Each side is converted through density.n0 rather than returned raw.
	 */
	override fun a(density: q3.c_2): Int = density.n0(values.c())
	override fun b(density: q3.c_2, layoutDirection: q3.m_2): Int = density.n0(values.a(layoutDirection))
	override fun c(density: q3.c_2): Int = density.n0(values.d())
	override fun d(density: q3.c_2, layoutDirection: q3.m_2): Int = density.n0(values.b(layoutDirection))
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaddingValuesImpl) return false
		return other.values == values
	}

	override fun hashCode(): Int = values.hashCode()
	/**
	 * Sides are printed in the order b, d, a, c, and the direction-dependent ones are always
	 * resolved for left-to-right.
	 */
	override fun toString(): String =
		"PaddingValues(" +
				"${q3.f_2.c(values.b(q3.m_2.Ltr))}, " +
				"${q3.f_2.c(values.d())}, " +
				"${q3.f_2.c(values.a(q3.m_2.Ltr))}, " +
				"${q3.f_2.c(values.c())}" +
				")"

}
