/*
 * Keeps the arguments of one BillingManageKt.ActionRow call and draws that row again whenever it
 * is invoked with a composer, returning Unit.
 */
package paywall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Captures every ActionRow argument so the row can be redrawn with a later composer. Unlike
 * BillingDetailLambda, it carries no Modifier.
 */
public final class BillingBannerLambda implements Function2 {
    public final String title;
    public final long startMs;
    public final long endMs;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * Each value is stored as given, with no checks, so a null title or onClick reaches ActionRow
     * unchanged.
     */
    public BillingBannerLambda(String title, long startMs, long endMs, boolean enabled, boolean visible, Function0 onClick, int flags, int extraFlags) {
        this.title = title;
        this.startMs = startMs;
        this.endMs = endMs;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit of the stored flags is forced on before updateChangedFlags, so flags 4
        // becomes 5 and flags 5 stays 5. extraFlags goes to ActionRow unchanged, and changedObj is
        // only cast to Integer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BillingManageKt.ActionRow(this.title, this.startMs, this.endMs, this.enabled, this.visible, this.onClick, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
