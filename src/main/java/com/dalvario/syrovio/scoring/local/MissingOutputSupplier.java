package com.dalvario.syrovio.scoring.local;

import java.util.function.Supplier;

/**
 * Each get() call creates a new ModelOutputError.
 */
public final class MissingOutputSupplier implements Supplier {
    public final com.dalvario.syrovio.scoring.local.ScoringSession session;
    
    public MissingOutputSupplier(com.dalvario.syrovio.scoring.local.ScoringSession session) {
        this.session = session;
    }
    
    @java.lang.Override()
    public final java.lang.Object get() {
        // session.outputName is read when get() runs, not when the supplier is built.
        return new ModelOutputError(a1.g2_2.n("no '", session.outputName, "' output"));
    }
}
