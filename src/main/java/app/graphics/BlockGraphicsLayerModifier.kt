/*
 * Measures its one child unchanged and places it through a graphics layer set up by the stored
 * block, handing placement to SwitchLambda case 0. When drawing, it gets an outline and a clip
 * flag in one of two ways. If the coordinator has no cached layer, it runs the block against a
 * shared scope that is reset each time, inside a snapshot entered just for that call. Otherwise it
 * reads the coordinator's cached outline and clip. Only a true clip flag makes it set the outline
 * as the target's clip shape.
 */
package app.graphics

import clipping.ClipTarget
import clipping.ClipTargets
import layout.MeasurableItem
import layout.MeasureContext
import layout.MeasureOutcome
import modifier.NodeBase
import node.ClipProvidingNode
import node.LayoutNodeModifier
import node.NodeUtils
import snapshots.SnapshotAccess
import util.Helpers

/**
 * Modifier node whose [block] configures the graphics layer its content is placed with.
 */
class BlockGraphicsLayerModifier(var block: Function1<LayerScopeImpl, Unit>) :
        NodeBase(), LayoutNodeModifier, ClipProvidingNode {
    override fun shouldClipToBounds(): Boolean = false

    /**
     * The layout takes the child's measured width and height and has no alignment lines; the
     * placeable and this node go to SwitchLambda case 0, which places the child with this node's
     * block.
     */
    override fun measure(measureScope: MeasureContext, measurable: MeasurableItem, constraints: Long): MeasureOutcome {
        val placeable = measurable.measure(constraints)
        return measureScope.layout(placeable.width, placeable.height, emptyMap(), SwitchLambda(placeable, this, 0))
    }

    override val isPlacementMeasured: Boolean
        get() = false

    override fun draw(target: ClipTarget) {
        val layer = NodeUtils.requireCoordinator(this, 2)
        val layerBounds: LayerOutline
        val clip: Boolean
        if (!layer.usesCachedLayer) {
            // Evaluate the block against the shared, reset layer scope
            val existing = GraphicsUtils.sharedLayerScope
            // The scope is created once and then reused, so reset must clear whatever an earlier
            // block left in it.
            if (existing == null) {
                GraphicsUtils.sharedLayerScope = LayerScopeImpl()
            } else {
                existing.reset()
            }
            val scope = GraphicsUtils.sharedLayerScope!!
            // Density and size are set before the block runs, so the block can read them.
            scope.density = layer.layoutNode.density
            scope.size = Helpers.toSize(layer.measuredSize)
            val snapshot = SnapshotAccess.currentSnapshot()
            // The read observer is captured first so restore can put it back even when the block
            // throws.
            val previousObserver = snapshot?.readObserver()
            val newSnapshot = SnapshotAccess.enter(snapshot)
            try {
                block.invoke(scope)
            } finally {
                SnapshotAccess.restore(snapshot, newSnapshot, previousObserver)
            }
            layerBounds = scope.outline
            clip = scope.clip
        } else {
            layerBounds = layer.cachedOutline
            clip = layer.cachedClip
        }
        // With clipping off, the target is left as it was.
        if (!clip) return
        ClipTargets.setClipShape(target, layerBounds)
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
