package telvolio;

import analytics.EventCollector;

import android.os.Handler;

/**
 * Pairs the handler with its listener. The pending flag starts false and is not set here.
 */
public final class EventHandlerHolder {
    public final Handler handler;
    public final EventCollector listener;
    public boolean pending;

    public EventHandlerHolder(Handler handler, EventCollector listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
