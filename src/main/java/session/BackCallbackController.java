/*
 * Bridges back gestures from BackHandlerCompat into a coroutine. Each gesture run gets a buffered
 * channel and a job launched in scope that is built around this controller. onBackStarted resets
 * and opens a run, onBackProgressed sends events into the channel, onBackCompleted closes the
 * channel so the run can finish, and onBackCancelled or disabling cancels both. channel, job and
 * active are shared by all these callbacks and are reset together.
 */
package session;

import androidx.activity.BackEventCompat;
import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.navigationevent.NavigationEventInfo;

import app.ui.v0;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;

public final class BackCallbackController
extends BackHandlerCompat {
    /**
     * Non-null only while a run exists; capacity -2 is the default buffered size.
     */
    public Channel channel;
    public Job job;
    /**
     * True only between onBackStarted and the end of that run.
     */
    public boolean active;
    public final CoroutineScope scope;
    /**
     * Defaults to a ChoreographerTask of kind 0, which completes with Unit.
     */
    public Function2 handler;

    public BackCallbackController(CoroutineScope scope, NavigationEventInfo owner) {
        super(owner);
        this.scope = scope;
        this.handler = new ChoreographerTask(2, null, 0);
    }

    @Override
    public final void onBackCancelled() {
        // Tears down the current run and clears all three fields, so the next onBackStarted or
        // onBackCompleted builds a new channel and job. With nothing running, only the fields are reset.
        Channel currentChannel = this.channel;
        if (currentChannel != null) {
            currentChannel.cancel(new CancellationException("onBack cancelled"));
        }
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        this.channel = null;
        this.job = null;
        this.active = false;
    }

    @Override
    public final void onBackProgressed(BackEventCompat backEvent) {
        SendChannel currentChannel = this.channel;
        if (currentChannel != null) {
            // offer never suspends the gesture callback; with the buffer full the event is
            // dropped. With no run the event is ignored.
            currentChannel.offer(backEvent);
        }
    }

    @Override
    public final void onBackStarted(BackEventCompat backEvent) {
        // Any previous run is torn down first, so at most one channel and job exist.
        this.onBackCancelled();
        // A new channel and job start only when isBackEnabled holds. Otherwise the controller stays reset.
        if (super.isBackEnabled()) {
            this.active = true;
            this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
            v0 collector = new v0(this, null, 8);
            this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
        }
    }

    public final void setBackEnabled(boolean enabled) {
        // Only a change to disabled cancels, and only while the job is still running.
        if (!enabled && super.isBackEnabled()) {
            Job currentJob = this.job;
            if (currentJob != null && !currentJob.isCompleted()) {
                this.onBackCancelled();
            }
        }
        // Both back paths, the OnBackPressedCallback and the navigation event handler, receive the
        // same flag.
        this.getOnBackPressedCallback().setEnabled(enabled);
        this.getNavigationEventHandler().setBackEnabled(enabled);
    }

    @Override
    public final void onBackCompleted() {
        // A channel left over from a run that is not active is discarded, so onBackCompleted always
        // works on a fresh run.
        if (this.channel != null && !this.active) {
            // Example: a second onBackCompleted finds the closed channel with active false and
            // discards it.
            this.onBackCancelled();
        }
        // With no onBackStarted before, a run is created here just to be closed at once, so the
        // collector still runs.
        if (this.channel == null) {
            this.active = false;
            this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
            v0 collector = new v0(this, null, 8);
            this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
        }
        Channel currentChannel = this.channel;
        if (currentChannel != null) {
            // Closing rather than cancelling lets queued progress events be read before the
            // channel ends.
            currentChannel.close(null);
        }
        this.active = false;
    }
}
