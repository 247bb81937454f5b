/*
 * Builds and refreshes a LoadContext node from a source and a handler, always setting the Vertical
 * orientation. d creates a new node, and h writes the same three fields onto an existing one.
 * equals and hashCode cover source, mode and that fixed orientation.
 */
package app.ui

import t1.p_2
import t2.x0

class AlignmentElement<T>(
    val source: AudioScoringContinuation<T>,
    val mode: Function2<*, *, *>
) : x0<p_2>() {

    override fun d(): p_2 {
        val node = LoadContext<T>()
        node.target = source
        node.handler = mode
        node.orientation = y.o1_2.Vertical
        return node
    }

    override fun h(node: p_2) {
        (node as LoadContext<T>).apply {
            target = source
            handler = mode
            orientation = y.o1_2.Vertical
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignmentElement<*>) return false

        if (source != other.source) return false
        // The mode is compared by identity, so two distinct but equal function objects make the
        // elements unequal.
        if (mode !== other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + y.o1_2.Vertical.hashCode()

        return result
    }
}
