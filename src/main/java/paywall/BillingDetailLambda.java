package paywall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

/**
 * Captures every argument of SheetButton so the call can be replayed with a later composer. flags and
 * extraFlags are stored as given, not recomputed.
 */
public final class BillingDetailLambda implements Function2 {
    public final String title;
    public final long startTime;
    public final long endTime;
    public final Modifier content;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    public BillingDetailLambda(String title, long startTime, long endTime, Modifier content, boolean enabled, boolean visible, Function0 onClick, int flags, int extraFlags) {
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
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit is always forced on before updateChangedFlags sees it. For example, flags 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CancelSheetPartsKt.SheetButton(this.title, this.startTime, this.endTime, this.content, this.enabled, this.visible, this.onClick, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
