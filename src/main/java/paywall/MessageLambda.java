/*
 * Keeps two strings and a kind, and on each invoke draws them with the given composer and a fixed
 * mask from updateChangedFlags(1), returning Unit.
 */
package paywall;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.library.MineComposablesKt;

/**
 * Replays a title and body into CaptionBlock for kind 0, or into EmptyState for any other kind.
 */
public final class MessageLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String body;

    public MessageLambda(String title, String body, int unused, int kind) {
        this.kind = kind;
        this.title = title;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // kind is stored as given, so any non-zero value, negative ones included, ends in
        // EmptyState. changedObj is only cast to Integer, so null or another type throws before
        // anything is drawn.
        switch (i) {
            case 0:
                int captionChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                BillingManageKt.CaptionBlock(this.title, this.body, composer, captionChanged);
                break;
            default:
                int textChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                MineComposablesKt.EmptyState(this.title, this.body, composer, textChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
