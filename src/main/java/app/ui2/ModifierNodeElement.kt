package app.ui2

internal class ModifierNodeElement(
	val owner: b0.f0_2,
	val producer: Function2<Any?, Any?, Any?>,
	val key: Any?
) : t2.x0<b0.b3_2>() {
	override fun d(): b0.b3_2 =
		b0.b3_2().also {
			it.B = owner
			it.C = producer
		}

	/**
	 * The producer is left out, so elements that differ only in producer compare equal.
	 */
	override fun equals(other: Any?) =
		(this === other) || (other is ModifierNodeElement &&
				owner === other.owner &&
				key == other.key
				)

	override fun h(node: b0.b3_2) {
		node.B = owner
		node.C = producer
	}

	override fun hashCode(): Int {
		val hash = g8.v_2.f(owner.hashCode() * 31, 31, false)
		// A null key throws here.
		return key!!.hashCode() + hash
	}
}
