package listeners;

import androidx.media3.common.FlagSet;

/** One listener of a listener set, with the event flags it was sent since the last iteration. */
public final class ListenerHolder {
    public final Object listener;
    public final FlagSet.Builder flags = new FlagSet.Builder();
    public boolean notified;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
