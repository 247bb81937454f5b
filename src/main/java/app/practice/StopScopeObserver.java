/*
 * Lifecycle observer that, each time the owner reaches the stopped state, starts a
 * TelemetryFlushLoop coroutine on the recorder's own coroutine scope.
 */
package app.practice;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StopScopeObserver implements DefaultLifecycleObserver {
    public final TelemetryRecorder scope;

    public StopScopeObserver(TelemetryRecorder telemetryRecorder) {
        this.scope = telemetryRecorder;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        TelemetryRecorder telemetryRecorder = this.scope;
        // The launch uses an empty extra context and default start, so the job runs with only the
        // recorder scope's context and is scheduled right away.
        BuildersKt.launch(telemetryRecorder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TelemetryFlushLoop(telemetryRecorder, 0));
    }
}
