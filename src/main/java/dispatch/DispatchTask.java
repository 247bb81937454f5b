/*
 * Wraps a Runnable together with the submission time and blocking flag from ScheduledTask, and run
 * delegates to the wrapped block.
 */
package dispatch;

import kotlinx.coroutines.DebugStringsKt;

public final class DispatchTask extends ScheduledTask {
    public final Runnable block;

    public DispatchTask(Runnable block, long time, boolean blocking) {
        super(time, blocking);
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        // Builds a debug string such as Task[Foo@1a2b, 100, Blocking] from the block's class, its
        // hex identity and the two fields.
        return "Task[" + this.block.getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this.block) + ", " + this.time + ", " + (this.blocking ? "Blocking" : "Non-blocking") + ']';
    }
}
