/*
 * Wraps a Direction and a two-argument function as a modifier element that builds and refreshes
 * WrapContentNode instances. create and update both set the same direction and callback, casting
 * producer to a size-and-direction-to-offset function. Equality uses owner identity plus key, and
 * producer plays no part in equality or hashing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.Direction
import androidx.compose.foundation.layout.WrapContentNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.ui3.WorkUtils

internal class ModifierNodeElement(
	val owner: Direction,
	val producer: Function2<Any?, Any?, Any?>,
	val key: Any?
) : androidx.compose.ui.node.ModifierNodeElement<WrapContentNode>() {
	override fun create(): WrapContentNode =
		WrapContentNode(owner, false, producer as (IntSize, LayoutDirection) -> IntOffset).also {
			it.direction = owner
			it.alignmentCallback = producer as (IntSize, LayoutDirection) -> IntOffset
		}

	override fun equals(other: Any?) =
		(this === other) || (other is ModifierNodeElement &&
				owner === other.owner &&
				key == other.key
				)

	override fun update(node: WrapContentNode) {
		node.direction = owner
		node.alignmentCallback = producer as (IntSize, LayoutDirection) -> IntOffset
	}

	override fun hashCode(): Int {
		val hash = WorkUtils.hashBoolean(owner.hashCode() * 31, 31, false)
		// key must be non-null here, or hashing throws a NullPointerException, even though equals
		// accepts a null key.
		return key!!.hashCode() + hash
	}
}
