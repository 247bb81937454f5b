package telvolio;

import analytics.CollectorEvent;
import analytics.EventCollector;
import analytics.EventStamp;

import mediasource.MediaPeriodKey;

import sequences.ReadOnlySequence;
import sequences.SequenceUtils;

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
        EventCollector listener = owner.listener;
        PeriodQueue task = listener.periodQueue;
        ReadOnlySequence queue = (ReadOnlySequence) task.periods;
        // An empty queue gives a null period id, and eventTimeFor receives that null.
        MediaPeriodKey mediaPeriodId = (MediaPeriodKey) (queue.isEmpty() ? null : SequenceUtils.elementOf(queue));
        EventStamp eventTime = listener.eventTimeFor(mediaPeriodId);
        CollectorEvent event = new CollectorEvent(eventTime, this.index, this.presentationTimeUs, this.durationUs);
        listener.sendEvent(eventTime, 1006, event);
    }
}
