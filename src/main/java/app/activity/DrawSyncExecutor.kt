/*
 * Each command passed to execute is stored and a redraw is forced, so onDraw runs it on the next
 * frame. After running, onDraw checks the tracker under its lock. Once fully drawn is reported, or
 * the deadline passes with nothing queued, it posts run, which removes the listener. pending
 * records whether the listener is attached, so attach adds it at most once.
 */
package app.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.g0_2
import java.util.concurrent.Executor

/**
 * Executor that runs its command on the next draw of the activity's decor view and
 * stops listening once fully drawn is reported or 10 s pass without a command.
 */
class DrawSyncExecutor(val receiver: PDevice) : ViewTreeObserver.OnDrawListener, Runnable, Executor {
    /**
     * Only the latest command is kept; a second execute before the next draw replaces the first.
     */
    var command: Runnable? = null
    var pending = false
    /**
     * Fixed at construction, so the 10 s window counts from creation, not from the last command.
     */
    val timeoutExpiry = SystemClock.uptimeMillis() + 10000

    fun attach(view: View) {
        if (!pending) {
            pending = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        this.command = runnable
        val view = receiver.window.decorView
        // With the listener attached, a redraw triggers onDraw; invalidate is only called on the
        // main thread, other threads use postInvalidate.
        if (pending) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate()
            } else {
                view.postInvalidate()
            }
        } else {
            view.postOnAnimation(g0_2(2, this))
        }
    }

    override fun onDraw() {
        val runnable = command
        if (runnable != null) {
            runnable.run()
            // Cleared after running so one command never runs twice.
            command = null
            val tracker = receiver.fullyDrawnTracker
            val reported = synchronized(tracker.lock) { tracker.fullyDrawnReported }
            if (reported) {
                pending = false
                // Removal is posted rather than done here, because a draw listener can't be
                // removed while onDraw is being dispatched.
                receiver.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > timeoutExpiry) {
            pending = false
            receiver.window.decorView.post(this)
        }
    }

    override fun run() {
        receiver.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
