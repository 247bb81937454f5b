package app.practice.ui2;

public final class OrCombinerSuspend extends ud.i implements ce.f_2 {
    public boolean first;
    public boolean second;

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        boolean p0 = (Boolean) obj;
        final boolean booleanValue2 = (Boolean) obj2;
        final sd.c_2 continuation = (sd.c_2) obj3;
        // A new instance per call keeps first and second from being shared between calls.
        final OrCombinerSuspend combiner = new OrCombinerSuspend(3, continuation);
        combiner.first = p0;
        combiner.second = booleanValue2;
        return combiner.invokeSuspend(od.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final td.a_2 coroutineSingletons = td.a_2.COROUTINE_SUSPENDED;
        g8.c0_2.X(obj);
        final boolean z = this.first;
        final boolean second = this.second;
        // Returns the boxed OR without suspending: true if either input is true.
        return z || second;
    }

    public OrCombinerSuspend(int arity, sd.c_2 p1) {
        super(arity, p1);
    }
}
