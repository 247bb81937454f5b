/*
 * Dispatches a two-argument callback by integer kind: kind 2 turns a pointer's x position into a
 * 0–1 fraction of a FloatState width and stores it in a MutableState, kind 4 turns its y position
 * into a 0–1 value for a callback, and any other kind, including the kind 1 built by the second
 * secondary constructor, does nothing.
 */
package app.ui5

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class ActionLambda(
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    constructor(unused: Int, kind: Int, value: Any?, extra: Any?) : this(value, extra, kind)

    constructor(extra: ComposableLambda, value: () -> Unit, unused: Int) : this(value, extra, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            2 -> {
                val width = value as FloatState
                val progress = extra as MutableState<Float>
                val change = p1 as PointerInputChange
                // Skips the update when the width is zero or negative, which also avoids dividing
                // by zero; x 150 over width 300 gives 0.5, and x 400 clamps to 1.
                if (width.floatValue > 0f) {
                    progress.value = (change.position.x / width.floatValue).coerceIn(0f, 1f)
                }
            }

            4 -> {
                val onValueChange = value as (Float) -> Unit
                val scope = extra as PointerInputScope
                val change = p1 as PointerInputChange
                // Top of the area maps to 1, bottom to 0.
                onValueChange((1f - change.position.y / scope.size.height).coerceIn(0f, 1f))
            }

            // The other kinds (ActionLambdaCopies.kt) are not in the build.
            else -> Unit
        }
    }
}
