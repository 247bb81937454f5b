/*
 * Lifecycle observer whose kind picks its job. Kind 0 cancels pending input on the host's decor
 * view at ON_STOP. Any other kind tears down host state at ON_DESTROY. Other events are ignored.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {

    public final int kind;
    public final HostActivity host;

    public ActivityLifecycleObserver(HostActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                Activity activity = this.host;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    // peekDecorView returns null rather than creating the decor view, so a window
                    // that never built one is left alone.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                    }
                }
                break;
            default:
                final HostActivity activity2 = this.host;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity2.stateHolder.activity = null;
                    // During a configuration change the ViewModelStore is kept, so its view models
                    // survive into the recreated activity.
                    if (!activity2.isChangingConfigurations()) {
                        activity2.getViewModelStore().clear();
                    }

                    final DrawSyncExecutor drawSync = activity2.drawSync;
                    // drawSync is removed both as a posted Runnable and as an on-draw listener, so
                    // neither can run against the destroyed activity.
                    drawSync.activity.getWindow().getDecorView().removeCallbacks(drawSync);
                    drawSync.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawSync);
                }
                break;
        }
    }
}
