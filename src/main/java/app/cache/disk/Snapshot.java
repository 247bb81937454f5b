/*
 * Represents one open read of an Entry; close releases the entry's lock once and removes a zombie
 * entry when its last reader closes.
 */
package app.cache.disk;

import java.io.Closeable;

public final class Snapshot implements Closeable {
    public final Entry entry;
    public final CacheWriter cache;
    public boolean closed;

    public Snapshot(CacheWriter cacheWriter, Entry entry) {
        this.cache = cacheWriter;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // The closed flag makes repeated close calls do nothing, so lockCount drops only once per
        // snapshot.
        if (!this.closed) {
            this.closed = true;
            CacheWriter cacheWriter = this.cache;
            synchronized (cacheWriter) {
                Entry entry = this.entry;
                int i = entry.lockCount - 1;
                entry.lockCount = i;
                // With two open snapshots on a zombie entry, the first close leaves lockCount at
                // 1, and the second brings it to 0 and removes the entry.
                if (i == 0 && entry.zombie) {
                    cacheWriter.removeEntry(entry);
                }
            }
            return;
        }
    }
}
