package app.report;

import base.Unit;

import functions.Function2;

import runtime.ComposeNodes;
import runtime.Composer;

public final class KeyedComposable implements Function2 {
    public final long key;

    /**
     * marker is ignored.
     */
    public KeyedComposable(int marker, long key) {
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer)arg1;
        // Restart call that redraws ColorDot with key in the place other calls pass a palette
        // color.
        int flags = ComposeNodes.updateChangedFlags(1);
        ReportComposablesKt.ColorDot(this.key, composer, flags);
        return Unit.INSTANCE;
    }
}
