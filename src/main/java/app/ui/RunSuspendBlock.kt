/*
 * Runs a suspend block with the holder's current context as a Session, and emits the first Option
 * that is not Absent.
 */
package app.ui

import app.option.Absent
import app.option.Option
import app.practice.ui2.PlaybackSuspendLambda
import app.session.ContextHolder
import kotlinx.coroutines.flow.FlowCollector

class RunSuspendBlock {
    suspend fun runWithSession(upstream: ContextHolder, block: PlaybackSuspendLambda) {
        // The cast throws ClassCastException when the context is not a Session.
        val session = upstream.currentContext as Session
        block(session)
    }

    suspend fun emitFirstOption(collector: FlowCollector<Option>, options: Array<Option>) {
        // For [Absent, x, y] this emits x; an empty or all-Absent array emits Absent.
        val chosen = options.firstOrNull { it != Absent }
        collector.emit(chosen ?: Absent)
    }
}
