package app.library;

import com.dalvario.syrovio.data.model.MediaItem;

public final class MediaItemCallback implements ce.a_2 {
    public final int variant;
    public final ce.c_2 callback;
    public final MediaItem item;

    public MediaItemCallback(ce.c_2 function1, MediaItem mediaItem, int i) {
        this.variant = i;
        this.callback = function1;
        this.item = mediaItem;
    }

    @Override
    public final Object invoke() {
        // Every variant takes the same path: the item given at construction is passed to the
        // callback, and the same value is returned.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return od.p_2.a;
            default:
                this.callback.invoke(this.item);
                return od.p_2.a;
        }
    }
}
