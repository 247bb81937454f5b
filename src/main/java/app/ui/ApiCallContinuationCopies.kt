package app.ui

import android.os.Looper
import android.view.ActionMode
import com.dalvario.syrovio.scoring.local.AudioScoringContinuation
import app.ui.screen.ActionModeCallback
import app.ui.screen.TaskCallback
import app.ui.screen.TaskResult
import app.ui.screen.TaskScope
import app.ui.screen.ViewHolderState
import app.ui.state.ConsentRequestData
import app.ui.state.StateHolder
import app.ui.state.StateValue
import app.util.DelayedRunnable

// Library copies moved out of ApiCallContinuation.kt, kept out of the build: runScoring is
// material3's anchoredDrag restartable block (compiler-made lambda classes), runTaskWithActionMode
// foundation's floating text toolbar (private classes) and holdWhile a MutatorMutex-style holder
// whose state classes are not here. No app code calls them.

suspend fun AudioScoringContinuation.runScoring(exception: Function3<Any?, Any?, Any?, Any?>) {
    runWithCallback(InnerBlock(this, 2), CallbackBlock(exception, this, null, 2))
}

/**
 * Shows a floating action mode and suspends until the task result completes; the finally block
 * tears the mode down even on cancellation.
 */
suspend fun ViewHolderState.runTaskWithActionMode(exception: ConsentRequestData) {
    val handle = this.taskHandle
    val view = this.view
    val result = TaskResult()
    var scope = TaskScope(
        result,
        TaskCallback(this, exception, 0),
        TaskCallback(this, exception, 1),
        view
    )
    (this.scopeTransform?.invoke(scope) as TaskScope?)?.let { scope = it }
    // Off the view's thread the action mode is started through a posted runnable
    if (Looper.myLooper() !== view.handler?.looper) {
        // The posted runnable is cached on the holder and reused across calls, so the finally
        // block can remove it by identity.
        val ticker = this.postedRunnable ?: DelayedRunnable(this, scope, result, 5).also { this.postedRunnable = it }
        view.post(ticker)
    } else {
        // If no action mode can be started, the call returns here, before the await and the
        // cleanup in finally.
        this.actionMode = view.startActionMode(ActionModeCallback(scope), ActionMode.TYPE_FLOATING) ?: return
    }

    try {
        result.awaiter.await()
    } finally {
        // The handle is released on every exit from the await, including a throw or cancellation.
        handle.release()
        if (Looper.myLooper() !== view.handler?.looper) {
            val finisher = this.runnable ?: androidx.lifecycle.g0_2(12, this).also { this.runnable = it }
            view.post(finisher)
        } else {
            this.actionMode?.finish()
        }
        // Drops a start runnable that has not run yet, so a mode cannot appear after the wait has
        // ended.
        this.postedRunnable?.let { view.removeCallbacks(it) }
        this.actionMode = null
    }
}

/**
 * The value is visible in current only while its body runs and is cleared even when the body
 * throws.
 */
suspend fun StateHolder.holdWhile(value: StateValue) {
    try {
        this.current.value = value
        value.body.execute()
    } finally {
        this.current.value = null
    }
}
