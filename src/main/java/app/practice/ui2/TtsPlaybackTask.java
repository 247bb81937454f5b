package app.practice.ui2;

import app.learning.PracticeHistoryKt;
import ce.Function2;
import od.Unit;

/**
 * Re-renders StatItem with the captured modifier, two strings and two long values.
 */
public final class TtsPlaybackTask implements Function2 {
    public final t1.q_2 quota;
    public final String text;
    public final String voice;
    public final long startMillis;
    public final long endMillis;

    /**
     * The trailing int is not stored, so StatItem always receives a fixed 1 instead of caller
     * flags.
     */
    public TtsPlaybackTask(t1.q_2 modifier, String str, String str2, long j, long j2, int i) {
        this.quota = modifier;
        this.text = str;
        this.voice = str2;
        this.startMillis = j;
        this.endMillis = j2;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        d1.j0_2 composer2 = (d1.j0_2) composer;
        PracticeHistoryKt.StatItem(this.quota, this.text, this.voice, this.startMillis, this.endMillis, composer2, d1.s_2.E(1));
        return Unit.INSTANCE;
    }
}
