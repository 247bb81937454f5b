/*
 * Provides the single shared default dispatcher. Its static initializer builds one
 * CoroutineScheduler from the kotlinx TasksKt pool settings, and dispatching through that
 * scheduler is inherited from SchedulerDispatcher.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int coreSize = TasksKt.CORE_POOL_SIZE;
        int maxSize = TasksKt.MAX_POOL_SIZE;
        long idleTime = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
        String name = TasksKt.DEFAULT_SCHEDULER_NAME;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        // Assigned before INSTANCE is published, so no dispatch through INSTANCE sees a null
        // scheduler.
        defaultDispatcher.scheduler = new CoroutineScheduler(coreSize, maxSize, idleTime, name);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // A request of CORE_POOL_SIZE or more gets this dispatcher back. Smaller values, already
        // validated by checkParallelism, go to the superclass.
        if (parallelism >= TasksKt.CORE_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
