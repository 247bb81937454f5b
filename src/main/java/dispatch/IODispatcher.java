package dispatch;

import kotlin.coroutines.CoroutineContext;

import me.u_2;

public final class IODispatcher extends u_2 {
    public static final IODispatcher INSTANCE = new IODispatcher();

    @Override
    public final void S(CoroutineContext context, Runnable runnable) {
        // Both paths submit to the default dispatcher's scheduler. Only the third flag differs:
        // false here and true in T.
        DefaultDispatcher.INSTANCE.scheduler.d(runnable, true, false);
    }

    @Override
    public final void T(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.scheduler.d(runnable, true, true);
    }

    @Override
    public final u_2 V(int parallelism) {
        re.a_2.a(parallelism);
        // At or above te.k_2.d this returns itself; below that it defers to super.V.
        if (parallelism >= te.k_2.d) {
            return this;
        }
        return super.V(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
