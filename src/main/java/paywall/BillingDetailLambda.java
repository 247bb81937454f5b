package paywall;

import ce.Function0;
import ce.Function2;
import d1.j0_2;
import d1.s_2;
import od.Unit;
import p8.f_2;
import t1.q_2;

/**
 * Captures every argument of f_2.A so the call can be replayed with a later composer. flags and
 * extraFlags are stored as given, not recomputed.
 */
public final class BillingDetailLambda implements Function2 {
    public final String title;
    public final long startTime;
    public final long endTime;
    public final q_2 content;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    public BillingDetailLambda(String title, long startTime, long endTime, q_2 content, boolean enabled, boolean visible, Function0 onClick, int flags, int extraFlags) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit is always forced on before s_2.E sees it. For example, flags 6 becomes 7.
        int changed = s_2.E(this.flags | 1);
        f_2.A(this.title, this.startTime, this.endTime, this.content, this.enabled, this.visible, this.onClick, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
