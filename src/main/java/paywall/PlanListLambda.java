/*
 * Keeps all eight arguments of one PlanListKt.PlanList call and draws that list again whenever it
 * is invoked with a composer, returning Unit.
 */
package paywall;

import app.billing.Tier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import plans.PlanListKt;

import java.util.List;

public final class PlanListLambda implements Function2 {
    public final Tier plans;
    public final String title;
    /**
     * items keeps the same List reference given to the constructor, so later changes to that list
     * show up on the next redraw.
     */
    public final List items;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final Function0 onSelect;
    public final String footer;

    public PlanListLambda(Tier plans, String title, List items, boolean enabled, boolean visible, boolean selected, Function0 onSelect, String footer, int unused) {
        this.plans = plans;
        this.title = title;
        this.items = items;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.onSelect = onSelect;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // No stored flags are mixed into the mask, which is always updateChangedFlags(1).
        // changedObj is only cast to Integer, so a null value throws.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        PlanListKt.PlanList(this.plans, this.title, this.items, this.enabled, this.visible, this.selected, this.onSelect, this.footer, composer, changed);
        return Unit.INSTANCE;
    }
}
