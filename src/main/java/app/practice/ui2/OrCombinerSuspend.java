/*
 * Combines two Boolean inputs into their logical OR as a three-argument suspend function that
 * finishes without suspending.
 */
package app.practice.ui2;

public final class OrCombinerSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean p0 = (Boolean) obj;
        final boolean booleanValue2 = (Boolean) obj2;
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Each call builds a new instance bound to the given continuation, so the two stored flags
        // are never shared between calls.
        final OrCombinerSuspend combiner = new OrCombinerSuspend(3, continuation);
        combiner.first = p0;
        combiner.second = booleanValue2;
        return combiner.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke passes Unit in, so throwOnFailure does not throw on that path.
        kotlin.ResultKt.throwOnFailure(obj);
        final boolean z = this.first;
        final boolean second = this.second;
        // Example: false and true give true; only false and false give false.
        return z || second;
    }

    public OrCombinerSuspend(int arity, kotlin.coroutines.Continuation p1) {
        super(arity, p1);
    }
}
