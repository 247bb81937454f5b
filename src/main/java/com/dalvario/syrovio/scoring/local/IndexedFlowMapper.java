package com.dalvario.syrovio.scoring.local;

/**
 * Each mode runs the delegate through a LocalScoringFlowMapper over the same collector. Only the
 * mapper mode number differs.
 */
public final class IndexedFlowMapper implements pe.h_2 {
    public final int mode;
    public final pe.h_2 delegate;
    
    public IndexedFlowMapper(pe.h_2 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }
    
    @java.lang.Override()
    public final java.lang.Object b(pe.i collector, sd.c_2 continuation) {
        // Modes 0, 1 and 2 map to themselves, while 3, 4 and 5 map to 5, 6 and 7. Every other
        // value, negative ones included, maps to 8. Mapper modes 3 and 4 are never chosen here.
        switch (mode) {
            case 0:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 0);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    // COROUTINE_SUSPENDED passes through as is. Any other delegate result is
                    // replaced by od.p_2.a.
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            case 1:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 1);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            case 2:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 2);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            case 3:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 5);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            case 4:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 6);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            case 5:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 7);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
            default:
                {
                    LocalScoringFlowMapper mapper = new LocalScoringFlowMapper(collector, 8);
                    java.lang.Object outcome = delegate.b(mapper, continuation);
                    return outcome != td.a_2.COROUTINE_SUSPENDED ? od.p_2.a : outcome;
                }
        }
    }
}
