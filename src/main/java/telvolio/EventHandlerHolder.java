/*
 * Pairs a Handler with the analytics collector that DeferredSampleTask reads when it runs; pending
 * is a mutable flag kept alongside them.
 */
package telvolio;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import android.os.Handler;

public final class EventHandlerHolder {
    public final Handler handler;
    public final DefaultAnalyticsCollector listener;
    public boolean pending;

    public EventHandlerHolder(Handler handler, DefaultAnalyticsCollector listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
