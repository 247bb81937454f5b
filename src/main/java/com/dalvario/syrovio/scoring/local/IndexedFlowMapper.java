/*
 * Flow that forwards its delegate's values through a LocalScoringFlowMapper whose code is chosen
 * from mode. Each collect call wraps the given collector in a new mapper and collects the delegate
 * into it. The delegate is therefore collected once per collect call, and no mapper is shared
 * between collectors.
 */
package com.dalvario.syrovio.scoring.local;

public final class IndexedFlowMapper implements kotlinx.coroutines.flow.Flow {
    /**
     * Selector read at each collect. Modes 0, 1 and 2 keep their value as the mapper code, and 3,
     * 4 and 5 become 5, 6 and 7. Any other value, negatives included, becomes 8.
     */
    public final int mode;
    public final kotlinx.coroutines.flow.Flow delegate;
    
    public IndexedFlowMapper(kotlinx.coroutines.flow.Flow delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }
    
    @java.lang.Override()
    public final java.lang.Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // The codes skip 3 and 4: mode 3 builds a mapper with code 5, so codes 3 and 4 are never
        // passed from here.
        switch (mode) {
            case 0:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 0);
                    // The caller's continuation is passed straight through, so the delegate runs
                    // inside the caller's coroutine and no new coroutine is started here.
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    // COROUTINE_SUSPENDED passes through as is. Any other delegate result is
                    // replaced by Unit.
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            case 1:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 1);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            case 2:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 2);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            case 3:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 5);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            case 4:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 6);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            case 5:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 7);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
            // Catches every mode outside 0..5; for example, mode 6 and mode -1 both give code 8.
            default:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 8);
                    java.lang.Object outcome = delegate.collect(mapper, continuation);
                    return outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : outcome;
                }
        }
    }
}
