package app.practice.ui2;

import app.learning.PracticeHistoryKt;

public final class TimedLambda implements ce.e_2 {
    public final long primaryValue;
    public final int changed;
    public final String title;
    public final long secondaryValue;

    /**
     * The constructor takes the title between the two longs, but SectionHeader takes it first.
     * Keep the field mapping when reordering either.
     */
    public TimedLambda(long j, int i, String str, long j2) {
        this.title = str;
        this.primaryValue = j;
        this.secondaryValue = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        od.p_2 unit = od.p_2.a;
        int intValue = ((Number) obj2).intValue();
        int n = d1.s_2.E(this.changed | 1);
        PracticeHistoryKt.SectionHeader(this.title, this.primaryValue, this.secondaryValue, (d1.j0_2) obj, n);
        return unit;
    }
}
