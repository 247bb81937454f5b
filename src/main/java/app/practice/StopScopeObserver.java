package app.practice;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import me.a0_2;

public final class StopScopeObserver implements DefaultLifecycleObserver {
    public final TelemetryRecorder scope;

    public StopScopeObserver(TelemetryRecorder telemetryRecorder) {
        this.scope = telemetryRecorder;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        TelemetryRecorder telemetryRecorder = this.scope;
        a0_2.v(telemetryRecorder.scope, null, null, new TelemetryFlushLoop(telemetryRecorder, null, 0), 3);
    }
}
