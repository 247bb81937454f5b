/*
 * Bundles the file system with a CacheWriter that is built from that same file system, the
 * directory, the dispatcher and j, all fixed at construction.
 */
package app.cache.disk;

import okio.FileSystem;
import okio.Path;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheHolder {
    public final FileSystem fileSystem;
    public final CacheWriter cache;

    public CacheHolder(long j, FileSystem fileSystem, Path directory, CoroutineDispatcher dispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new CacheWriter(j, fileSystem, directory, dispatcher);
    }
}
