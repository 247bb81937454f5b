package app.toast;

import app.pager.SaveBundleAction;

import ce.c_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import java.util.List;

import od.p_2;

import t1.q_2;

public final class ItemsComposable implements e_2 {
    public final float info1;
    public final int info2;
    public final List networkType;
    public final c_2 newData;
    public final q_2 title;
    public final float warningIcon;
    public final int warningStringId;
    public final int warningStringResId;

    public ItemsComposable(List networkType, int info2, c_2 newData, q_2 title, float info1, float warningIcon, int warningStringId, int warningStringResId) {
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
        // info2 is passed as the selected item argument; warningIcon is the second float.
        int selected = this.info2;
        c_2 onSelect = this.newData;
        q_2 modifier = this.title;
        float first = this.info1;
        float second = this.warningIcon;
        // warningStringId carries the changed flags, ORed with 1 (2 becomes 3). warningStringResId
        // goes through unchanged as the last argument.
        int changed = s_2.E(this.warningStringId | 1);
        SaveBundleAction.SelectableItems(items, selected, onSelect, modifier, first, second, (j0_2) composer, changed, this.warningStringResId);
        return p_2.a;
    }
}
