/*
 * Re-runs SaveBundleAction.SelectableItems against the Composer passed to invoke, using a captured
 * item list, selected index, selection callback, modifier and two floats. networkType holds the
 * list and newData the callback. warningStringId seeds the changed mask, and warningStringResId is
 * forwarded as the final argument.
 */
package app.toast;

import app.pager.SaveBundleAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ItemsComposable implements Function2 {
    public final float info1;
    /**
     * info2 is passed as the selected position; nothing here checks it against the list's size.
     */
    public final int info2;
    public final List networkType;
    public final Function1 newData;
    public final Modifier title;
    public final float warningIcon;
    public final int warningStringId;
    public final int warningStringResId;

    public ItemsComposable(List networkType, int info2, Function1 newData, Modifier title, float info1, float warningIcon, int warningStringId, int warningStringResId) {
        this.networkType = networkType;
        this.info2 = info2;
        this.newData = newData;
        this.title = title;
        this.info1 = info1;
        this.warningIcon = warningIcon;
        this.warningStringId = warningStringId;
        this.warningStringResId = warningStringResId;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        List items = this.networkType;
        int selected = this.info2;
        Function1 onSelect = this.newData;
        Modifier modifier = this.title;
        float first = this.info1;
        float second = this.warningIcon;
        // A warningStringId of 2 gives updateChangedFlags(3), while odd values pass through the OR
        // unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.warningStringId | 1);
        SaveBundleAction.SelectableItems(items, selected, onSelect, modifier, first, second, (Composer) composer, changed, this.warningStringResId);
        return Unit.INSTANCE;
    }
}
