package app.toast;

import app.account.ui.MediaUtils;

import ce.a_2;
import ce.e_2;

import com.dalvario.syrovio.data.model.MediaItem;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class ImageComposable implements e_2 {
    public final Integer badge;
    public final float errorStringId;
    public final int errorStringResId;
    public final q_2 generator;
    public final a_2 getStatusBarInsets;
    public final MediaItem mediaItem;
    public final a_2 onClick;
    public final String ui;
    public final String uri;
    public final int warningIcon;

    public ImageComposable(MediaItem mediaItem, String ui, a_2 onClick, q_2 generator, String uri, Integer badge, float errorStringId, a_2 getStatusBarInsets, int errorStringResId, int warningIcon) {
        this.mediaItem = mediaItem;
        this.ui = ui;
        this.onClick = onClick;
        this.generator = generator;
        this.uri = uri;
        this.badge = badge;
        this.errorStringId = errorStringId;
        this.getStatusBarInsets = getStatusBarInsets;
        this.errorStringResId = errorStringResId;
        this.warningIcon = warningIcon;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        MediaItem mediaItem = this.mediaItem;
        String title = this.ui;
        a_2 onClick = this.onClick;
        q_2 modifier = this.generator;
        String uri = this.uri;
        Integer badge = this.badge;
        // errorStringId is a float and is passed as the size argument.
        float size = this.errorStringId;
        a_2 secondAction = this.getStatusBarInsets;
        int defaults = this.warningIcon;
        // errorStringResId carries the changed flags, ORed with 1 (2 becomes 3). warningIcon
        // carries defaults and goes through unchanged.
        int changed = s_2.E(this.errorStringResId | 1);
        // The order must match MediaItemCard: secondAction follows size, and defaults comes after
        // changed.
        MediaUtils.MediaItemCard(mediaItem, title, onClick, modifier, uri, badge, size, secondAction, (j0_2) composer, changed, defaults);
        return p_2.a;
    }
}
