/*
 * Wraps a long key as a two-argument function. When invoked with a Composer first, it draws
 * ReportComposablesKt.ColorDot for that key and returns Unit; the marker argument is ignored.
 */
package app.report;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class KeyedComposable implements Function2 {
    public final long key;

    public KeyedComposable(int marker, long key) {
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer)arg1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ReportComposablesKt.ColorDot(this.key, composer, flags);
        return Unit.INSTANCE;
    }
}
