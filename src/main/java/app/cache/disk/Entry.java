/*
 * Tracks one cache key's two file slots. Each slot has a clean path and a temporary path under the
 * cache directory. The entry also carries flags for readability, an active editor, a lock count
 * and zombie status. snapshot() hands out a Snapshot only when every clean file exists, and counts
 * it in lockCount, which Snapshot.close later lowers.
 */
package app.cache.disk;

import coil.disk.DiskLruCache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class Entry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public DiskLruCache.Editor currentEditor;
    public final CacheWriter cache;
    public int lockCount;
    public boolean zombie;

    public Entry(CacheWriter cache, String str) {
        this.cache = cache;
        this.key = str;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // Paths are the key, a dot and the slot index, with ".tmp" added for the dirty copy; key
        // "abc" yields "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp".
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            // Trimming back to the "key." prefix lets each slot reuse the same builder.
            sb.setLength(length);
        }
    }

    public final Snapshot snapshot() {
        // No snapshot is given while the entry is not readable, is being edited, or is a zombie.
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        CacheWriter cacheWriter = this.cache;
        for (int i = 0; i < size; i++) {
            Path file = (Path) arrayList.get(i);
            // One missing clean file drops the whole entry from the cache and yields null rather
            // than a partial snapshot.
            if (!cacheWriter.fileSystem.exists(file)) {
                try {
                    // removeEntry declares no checked exception; this keeps the catch valid
                    if (false) {
                        throw (IOException) null;
                    }
                    cacheWriter.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        // Each snapshot handed out holds one lock, and Snapshot.close releases it.
        this.lockCount++;
        return new Snapshot(cacheWriter, this);
    }
}
