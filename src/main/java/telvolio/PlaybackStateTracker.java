/*
 * Feeds playback state changes into a ThroughputMeter, holding the meter's lock for the whole
 * update.
 */
package telvolio;

import android.os.SystemClock;

public final class PlaybackStateTracker {
    public final ThroughputMeter stateHolder;

    public PlaybackStateTracker(ThroughputMeter stateHolder) {
        this.stateHolder = stateHolder;
    }

    /**
     * A change applies only while the current state is 0 or changes are allowed, and only when the
     * state differs. States 1, 0 and 8 are just recorded. Any other state refreshes the estimate,
     * reports the bytes pending since the last reset, and starts a new measuring window.
     */
    public final void setPlaybackState(int state) {
        ThroughputMeter holder = this.stateHolder;
        synchronized (holder) {
            if (holder.currentState == 0 || holder.changeAllowed) {
                if (holder.currentState != state) {
                    holder.currentState = state;
                    if (state != 1 && state != 0 && state != 8) {
                        holder.estimate = holder.estimateFor(state);
                        holder.clock.getClass();
                        long now = SystemClock.elapsedRealtime();
                        // Elapsed time counts only while activeCount is above 0; for example, a
                        // reset at 1000 ms with now at 3500 ms reports 2500.
                        long bufferedAtPauseMillis = holder.activeCount > 0 ? (int) (now - holder.lastResetTime) : 0L;
                        holder.report(holder.pendingBytes, holder.estimate, (int) bufferedAtPauseMillis);
                        holder.lastResetTime = now;
                        holder.pendingBytes = 0L;
                        holder.totalBytes = 0L;
                        holder.totalTime = 0L;
                        SampleWindow positionTracker = holder.sampleWindow;
                        positionTracker.samples.clear();
                        positionTracker.currentIndex = -1;
                        positionTracker.nextIndex = 0;
                        positionTracker.totalWeight = 0;
                        return;
                    }
                }
            }
        }
    }
}
