/*
 * A Runnable that reports one timed sample event to the analytics collector held by its
 * EventHandlerHolder, tagged with the newest queued media period.
 */
package telvolio;

import analytics.CollectorEvent;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import tracking.PeriodQueue;

public final class DeferredSampleTask implements Runnable {
    public final long durationUs;
    public final int index;
    public final long presentationTimeUs;
    public final EventHandlerHolder owner;

    public DeferredSampleTask(EventHandlerHolder owner, int index, long presentationTimeUs, long durationUs) {
        this.owner = owner;
        this.index = index;
        this.presentationTimeUs = presentationTimeUs;
        this.durationUs = durationUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DefaultAnalyticsCollector listener = owner.listener;
        PeriodQueue task = listener.periodQueue;
        ImmutableList queue = (ImmutableList) task.periods;
        // The last entry in the queue is used; an empty queue gives null, and that null is passed
        // on to eventTimeFor.
        MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) (queue.isEmpty() ? null : Iterables.getLast(queue));
        AnalyticsListener.EventTime eventTime = listener.eventTimeFor(mediaPeriodId);
        CollectorEvent event = new CollectorEvent(eventTime, this.index, this.presentationTimeUs, this.durationUs);
        // The index, presentation time and duration captured at construction travel in the event,
        // which is sent with id 1006.
        listener.sendEvent(eventTime, 1006, event);
    }
}
