/*
 * LifecycleOwner that also hands out its back callback registry.
 */
package app.activity;

import androidx.lifecycle.LifecycleOwner;

public interface ActivityOwner extends LifecycleOwner {
    BackCallbackRegistry getBackCallbackRegistry();
}
