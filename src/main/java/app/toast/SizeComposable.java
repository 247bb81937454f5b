package app.toast;

import app.account.ui.MediaUtils;

import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class SizeComposable implements e_2 {
    public final float content;
    public final String id;
    public final float newData;
    public final int state;
    public final q_2 style;

    public SizeComposable(String id, q_2 style, float newData, float content, int state) {
        this.id = id;
        this.style = style;
        this.newData = newData;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        String id = this.id;
        q_2 modifier = this.style;
        float first = this.newData;
        float second = this.content;
        // state carries the saved changed value and is ORed with 1 before conversion; for example
        // 8 becomes 9.
        int changed = s_2.E(this.state | 1);
        // newData goes before content, so swapping the fields swaps the two float arguments.
        MediaUtils.Thumbnail(id, modifier, first, second, (j0_2) composer, changed);
        return p_2.a;
    }
}
