/*
 * Replays a FeedbackOptionRow call from stored arguments each time Compose invokes it with a
 * Composer and an Integer.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import androidx.compose.runtime.RecomposeScopeImplKt;


public final class KeyedInvoke implements Function2 {
    public final String key;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 action;
    public final int width;
    public final int height;

    /**
     * isSelected is kept as enabled and isEnabled as visible. offset feeds the changed mask, and
     * count is passed as the last argument.
     */
    public KeyedInvoke(String id, boolean isSelected, boolean isEnabled, Function0 onClick, int offset, int count) {
        this.key = id;
        this.enabled = isSelected;
        this.visible = isEnabled;
        this.action = onClick;
        this.width = offset;
        this.height = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer q = (Composer) p1;
        ((Integer) p2).getClass();
        // For example, a width of 6 gives updateChangedFlags(7).
        int q2 = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        AuthFeedbackKt.FeedbackOptionRow(this.key, this.enabled, this.visible, this.action, q, q2, this.height);
        return Unit.INSTANCE;
    }
}
