/*
 * Wraps a Snapshot so it can be handed out as a plain Closeable; closing the wrapper closes the
 * snapshot.
 */
package app.cache.disk;

import java.io.Closeable;

public final class CloseableSnapshot implements Closeable {
    public final Snapshot snapshot;

    public CloseableSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final void close() {
        this.snapshot.close();
    }
}
