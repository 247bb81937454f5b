/*
 * Replays a composable that takes a single string. The variant picks one of six composables, and
 * invoke draws it with the stored key. Every branch passes updateChangedFlags(1), so each redraw
 * starts from the constant mask 1 rather than a recorded mask. invoke always returns Unit.
 */
package app.account;

import app.account.ui.AccountScreenKt;
import paywall.BillingManageKt;
import kotlin.jvm.functions.Function2;
import app.util.AppHelpers;
import kotlin.Unit;
import app.library.LibraryViewsKt;
import app.learning.PracticeHistoryKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import subscription.SubscriptionViewsKt;

public final class IndexedHandler implements Function2 {
    public final int variant;
    public final String key;

    /**
     * Only key and variant are kept. The flags argument is not stored, so it never affects the
     * redraw.
     */
    public IndexedHandler(String key, int flags, int variant) {
        this.variant = variant;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variants 0 to 4 have their own cases. Variant 5 and any other value draw the engine
        // label.
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                SubscriptionViewsKt.NoticeText(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ((Integer) changed).intValue();
                AccountScreenKt.Caption(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                ((Integer) changed).intValue();
                AppHelpers.showErrorMessage(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                ((Integer) changed).intValue();
                BillingManageKt.StatusBadge(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                ((Integer) changed).intValue();
                LibraryViewsKt.CookieGate(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // The fallback also catches negative or out-of-range variants, so they still draw
            // something instead of throwing.
            default:
                ((Integer) changed).intValue();
                PracticeHistoryKt.EngineLabel(this.key, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
