/*
 * Captures a title and two long values so SectionHeader can be composed again with a new composer.
 */
package app.practice.ui2;

import app.learning.PracticeHistoryKt;

public final class TimedLambda implements kotlin.jvm.functions.Function2 {
    public final long primaryValue;
    public final int changed;
    public final String title;
    public final long secondaryValue;

    /**
     * The constructor order differs from the call: the first long becomes SectionHeader's second
     * argument, and the title, passed third here, becomes its first.
     */
    public TimedLambda(long j, int i, String str, long j2) {
        this.title = str;
        this.primaryValue = j;
        this.secondaryValue = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 is forced on in the stored flags before updateChangedFlags adjusts them for this
        // call.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PracticeHistoryKt.SectionHeader(this.title, this.primaryValue, this.secondaryValue, (androidx.compose.runtime.Composer) obj, n);
        return unit;
    }
}
