package session;

import app.ui.v0;

import app.ui.compose2.i0_2;

import java.util.concurrent.CancellationException;

import me.a0_2;
import me.j1_2;
import me.q1_2;
import me.y_2;

import oe.u_2;

public final class BackCallbackController
extends f.b_2 {
    public oe.e_2 channel;
    public q1_2 job;
    public boolean active;
    public final y_2 scope;
    public ce.e_2 handler;

    public BackCallbackController(y_2 scope, n_2 owner) {
        super(owner);
        this.scope = scope;
        // The handler defaults to a kind 0 task, which finishes with Unit.
        this.handler = new ChoreographerTask(2, null, 0);
    }

    @Override
    public final void o() {
        // Tears down the current run and clears all three fields, so the next r or p builds a new
        // channel and job. With nothing running, only the fields are reset.
        oe.e_2 currentChannel = this.channel;
        if (currentChannel != null) {
            currentChannel.j(new CancellationException("onBack cancelled"), true);
        }
        j1_2 currentJob = this.job;
        if (currentJob != null) {
            currentJob.d(null);
        }
        this.channel = null;
        this.job = null;
        this.active = false;
    }

    @Override
    public final void q(d.a_2 backEvent) {
        u_2 currentChannel = this.channel;
        // Back events that arrive while no channel exists are dropped.
        if (currentChannel != null) {
            currentChannel.s(backEvent);
        }
    }

    @Override
    public final void r() {
        this.o();
        // A new channel and job start only when l() holds. Otherwise the controller stays reset.
        if (super.l()) {
            this.active = true;
            this.channel = i0_2.f(-2, 4, oe.a_2.SUSPEND);
            v0 collector = new v0(this, null, 8);
            this.job = a0_2.v(this.scope, null, null, collector, 3);
        }
    }

    public final void setEnabled(boolean enabled) {
        // On disable, only an unfinished job is torn down. Enabling never starts one.
        if (!enabled && super.l()) {
            j1_2 currentJob = this.job;
            if (currentJob != null && !currentJob.b()) {
                this.o();
            }
        }
        ((b5.y_2) this.a).f(enabled);
        ((f.a_2) this.b).f(enabled);
    }

    @Override
    public final void p() {
        // A channel left over from a run that is not active is discarded, so p always works on a
        // fresh run.
        if (this.channel != null && !this.active) {
            this.o();
        }
        if (this.channel == null) {
            this.active = false;
            this.channel = i0_2.f(-2, 4, oe.a_2.SUSPEND);
            v0 collector = new v0(this, null, 8);
            this.job = a0_2.v(this.scope, null, null, collector, 3);
        }
        oe.e_2 currentChannel = this.channel;
        if (currentChannel != null) {
            // active is cleared afterwards even when a channel was just made.
            currentChannel.i(null);
        }
        this.active = false;
    }
}
