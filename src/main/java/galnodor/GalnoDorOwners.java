package galnodor;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.t0_2;

import composeruntime.Composer;
import composeruntime.LoadState;

import app.ui.prefs.PrefDefaultAction;

public abstract class GalnoDorOwners {

    /**
     * Uses the composition-local owner, else the owner attached to the current view. The two group
     * keys keep the composer's slots for each branch apart, and the one end call closes whichever
     * group was started.
     */
    public static h1_2 currentLifecycleOwner(Composer composer) {
        h1_2 lifecycleOwner = (h1_2) composer.consume(localLifecycleOwner);
        if (lifecycleOwner == null) {
            composer.startReplaceableGroup(1260197609);
            // Fall back to the owner attached to the current view
            lifecycleOwner = t0_2.g((View) composer.consume(AndroidCompositionLocals_androidKt.f));
        } else {
            composer.startReplaceableGroup(1260196493);
        }
        composer.endReplaceableGroup(false);
        return lifecycleOwner;
    }

    public static final LoadState localLifecycleOwner = new LoadState(new PrefDefaultAction(14));

}
