/*
 * Binds a MediaItem to a one-argument callback so it can be fired later as a no-argument
 * Function0.
 */
package app.library;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.dalvario.syrovio.data.model.MediaItem;

public final class MediaItemCallback implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MediaItem item;

    public MediaItemCallback(Function1 function1, MediaItem mediaItem, int i) {
        this.variant = i;
        this.callback = function1;
        this.item = mediaItem;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the stored item to the callback and return Unit, so variant does not
        // change behaviour; the callback's own result is discarded.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
