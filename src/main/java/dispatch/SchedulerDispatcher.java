package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    /**
     * Must be set before any dispatch. dispatch and dispatchYield read it unguarded and differ only
     * in the tail-dispatch flag.
     */
    public CoroutineScheduler scheduler;

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        this.scheduler.dispatch(runnable, false, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        this.scheduler.dispatch(runnable, false, true);
    }
}
