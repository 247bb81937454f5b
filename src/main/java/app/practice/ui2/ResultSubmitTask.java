/*
 * Redraws PracticeScreens.HighlightedWordTimings from the word list, count, modifier, two
 * booleans, position, Integer and two callbacks captured at construction. Each field goes to the
 * parameter in the same position as its constructor argument.
 */
package app.practice.ui2;

import app.practice2.PracticeScreens;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ResultSubmitTask implements Function2 {
    public final List limit;
    public final int count;
    public final androidx.compose.ui.Modifier bounds;
    public final boolean inert;
    public final boolean clearOnRelease;
    public final long positionMs;
    public final Integer onCommit;
    public final Function2 onCancel;
    public final Function2 consumeScroll;
    public final int changed;
    public final int flags;

    public ResultSubmitTask(List list, int i, androidx.compose.ui.Modifier modifier, boolean z, boolean z2, long j, Integer num, Function2 function2, Function2 function22, int i2, int i3) {
        this.limit = list;
        this.count = i;
        this.bounds = modifier;
        this.inert = z;
        this.clearOnRelease = z2;
        this.positionMs = j;
        this.onCommit = num;
        this.onCancel = function2;
        this.consumeScroll = function22;
        this.changed = i2;
        this.flags = i3;
    }

    /**
     * A null or non-Integer second argument fails at the cast, and its value is not otherwise
     * used.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        ((Integer) changed).getClass();
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) value;
        androidx.compose.ui.Modifier modifier22 = this.bounds;
        boolean z = this.inert;
        // changed gets its lowest bit forced and goes through updateChangedFlags, while flags is
        // passed through untouched as the final argument.
        PracticeScreens.HighlightedWordTimings(this.limit, this.count, modifier22, z, this.clearOnRelease, this.positionMs, this.onCommit, this.onCancel, this.consumeScroll, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
