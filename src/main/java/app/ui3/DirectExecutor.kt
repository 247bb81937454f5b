/*
 * Single-instance Executor that runs each command on the calling thread before execute returns.
 */
package app.ui3

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
