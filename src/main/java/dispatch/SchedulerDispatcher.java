package dispatch;

import kotlin.coroutines.CoroutineContext;

import me.v0;

public abstract class SchedulerDispatcher extends v0 {
    /**
     * Must be set before any dispatch. S and T read it unguarded and differ only in passing 6
     * versus 2.
     */
    public te.c_2 scheduler;

    @Override
    public final void S(CoroutineContext context, Runnable runnable) {
        te.c_2.e(this.scheduler, runnable, 6);
    }

    @Override
    public final void T(CoroutineContext context, Runnable runnable) {
        te.c_2.e(this.scheduler, runnable, 2);
    }
}
