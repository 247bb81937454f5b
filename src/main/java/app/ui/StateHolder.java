/*
 * Bundles an AtomicReference starting at null with a Mutex created unlocked.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicReference ref = new AtomicReference(null);
    public final kotlinx.coroutines.sync.Mutex gate = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
