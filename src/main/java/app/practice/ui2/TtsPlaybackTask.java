/*
 * Redraws PracticeHistoryKt.StatItem from a captured modifier, two strings and two long values on
 * each invoke, always with a fixed changed value of 1.
 */
package app.practice.ui2;

import app.learning.PracticeHistoryKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TtsPlaybackTask implements Function2 {
    public final androidx.compose.ui.Modifier quota;
    public final String text;
    public final String voice;
    public final long startMillis;
    public final long endMillis;

    public TtsPlaybackTask(androidx.compose.ui.Modifier modifier, String str, String str2, long j, long j2, int i) {
        this.quota = modifier;
        this.text = str;
        this.voice = str2;
        this.startMillis = j;
        this.endMillis = j2;
    }

    /**
     * invoke throws if the second argument is null or not an Integer; otherwise its value is
     * unused.
     */
    @Override
    public final Object invoke(Object composer, Object object) {
        ((Integer) object).getClass();
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // startMillis and then endMillis are passed after the two strings, in that order.
        PracticeHistoryKt.StatItem(this.quota, this.text, this.voice, this.startMillis, this.endMillis, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
