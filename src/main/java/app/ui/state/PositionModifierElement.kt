/*
 * Turns three layout inputs into a Compose modifier node and keeps that node in step with them.
 * create() seeds a fresh PositionNode and puts -1 into both cached sizes. update() copies changed
 * inputs into the existing node, recomputes density and sets dirty. equals and hashCode cover the
 * same three fields, so Compose treats two elements with equal inputs as the same element.
 */
package app.ui.state

import androidx.compose.ui.node.ModifierNodeElement

/** Modifier element that carries [constraints], [minWidth] and [minHeight] into a [PositionNode]. */
internal data class PositionModifierElement(
    val constraints: e3.m0_2,
    val minWidth: Int,
    val minHeight: Int,
) : ModifierNodeElement<PositionNode>() {
    override fun create(): PositionNode {
        val node = PositionNode()
        node.constraints = constraints
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.cachedWidth = -1
        node.cachedHeight = -1
        return node
    }

    override fun update(node: PositionNode) {
        // Equal inputs return before dirty is set, leaving the node's cached state as it is.
        if (node.constraints == constraints && node.minWidth == minWidth && node.minHeight == minHeight) return
        node.constraints = constraints
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.density = e3.d0_2.h(constraints, t2.l.x(node).M)
        node.dirty = true
        t2.l.n(node)
    }

    override fun hashCode(): Int {
        var result = constraints.hashCode()
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PositionModifierElement) return false

        if (this.constraints != other.constraints) return false
        if (this.minWidth != other.minWidth) return false
        if (this.minHeight != other.minHeight) return false

        return true
    }
}
