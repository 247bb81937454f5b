/*
 * Finds the ViewModelStoreOwner for the current composition. It reads the composition local first
 * and, when that holds null, takes the owner attached to the current view.
 */
package galnodor;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.prefs.PrefDefaultAction;

public abstract class GalnoDorOwners {

    public static ViewModelStoreOwner currentLifecycleOwner(Composer composer) {
        ViewModelStoreOwner lifecycleOwner = (ViewModelStoreOwner) composer.consume(localLifecycleOwner);
        if (lifecycleOwner == null) {
            // Each branch opens a replaceable group with its own key, closed by the single
            // endReplaceableGroup below, so the composer keeps the two paths apart.
            composer.startReplaceableGroup(1260197609);
            // Fall back to the owner attached to the current view
            lifecycleOwner = ViewTreeViewModelStoreOwner.get((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        } else {
            composer.startReplaceableGroup(1260196493);
        }
        composer.endReplaceableGroup();
        return lifecycleOwner;
    }

    /**
     * Static local whose default comes from PrefDefaultAction; a null value from it triggers the
     * view fallback above.
     */
    public static final ProvidableCompositionLocal localLifecycleOwner = CompositionLocalKt.staticCompositionLocalOf(new PrefDefaultAction(14));

}
