/*
 * Stores the ten inputs of MediaUtils.MediaItemCard and repeats that call when invoked with a
 * Composer, returning Unit. Despite their names, errorStringId carries the float size and
 * getStatusBarInsets a second callback. errorStringResId seeds the changed mask, and warningIcon
 * is the value passed last.
 */
package app.toast;

import app.account.ui.MediaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.dalvario.syrovio.data.model.MediaItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ImageComposable implements Function2 {
    /**
     * badge is a boxed Integer that is forwarded without any null check.
     */
    public final Integer badge;
    public final float errorStringId;
    public final int errorStringResId;
    public final Modifier generator;
    public final Function0 getStatusBarInsets;
    public final MediaItem mediaItem;
    public final Function0 onClick;
    public final String ui;
    public final String uri;
    public final int warningIcon;

    public ImageComposable(MediaItem mediaItem, String ui, Function0 onClick, Modifier generator, String uri, Integer badge, float errorStringId, Function0 getStatusBarInsets, int errorStringResId, int warningIcon) {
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

    /**
     * The Integer cast on flags throws on null or on any other type before any field is read.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        MediaItem mediaItem = this.mediaItem;
        String title = this.ui;
        Function0 onClick = this.onClick;
        Modifier modifier = this.generator;
        String uri = this.uri;
        Integer badge = this.badge;
        float size = this.errorStringId;
        Function0 secondAction = this.getStatusBarInsets;
        int defaults = this.warningIcon;
        // The mask is updateChangedFlags(errorStringResId | 1); an errorStringResId of 4 yields
        // updateChangedFlags(5).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.errorStringResId | 1);
        MediaUtils.MediaItemCard(mediaItem, title, onClick, modifier, uri, badge, size, secondAction, (Composer) composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
