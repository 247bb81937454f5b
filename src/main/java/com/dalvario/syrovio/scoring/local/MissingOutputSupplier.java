package com.dalvario.syrovio.scoring.local;

import java.util.function.Supplier;

/**
 * Each get() call creates a new PhonemeModelException.
 */
public final class MissingOutputSupplier implements Supplier {
    public final com.dalvario.syrovio.scoring.local.ScoringSession session;
    
    public MissingOutputSupplier(com.dalvario.syrovio.scoring.local.ScoringSession session) {
        this.session = session;
    }
    
    @java.lang.Override()
    public final java.lang.Object get() {
        // The output name is read when get() runs, not when the supplier is built.
        return new PhonemeModelException("no '" + session.getOutputName() + "' output");
    }
}
