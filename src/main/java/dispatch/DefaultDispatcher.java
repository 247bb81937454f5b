package dispatch;

import me.u_2;

public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int coreSize = te.k_2.c;
        int maxSize = te.k_2.d;
        long idleTime = te.k_2.e;
        String name = te.k_2.a;
        // The scheduler is assigned before INSTANCE is published, so IODispatcher reading
        // INSTANCE.scheduler finds it set.
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new te.c_2(coreSize, maxSize, idleTime, name);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final u_2 V(int parallelism) {
        re.a_2.a(1);
        if (1 >= te.k_2.c) {
            return this;
        }
        return super.V(1);
    }

    @Override
    public final void close() {
        // Shared singleton. Closing is rejected because IODispatcher also submits to this
        // scheduler.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
