package app.cache.disk;

import lf.b0_2;
import lf.q_2;

import me.u_2;

public final class CacheHolder {
    public final q_2 fileSystem;
    public final CacheWriter cache;

    /**
     * j, the file system, the directory and the dispatcher go unchanged to the CacheWriter.
     */
    public CacheHolder(long j, q_2 fileSystem, b0_2 directory, u_2 dispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new CacheWriter(j, fileSystem, directory, dispatcher);
    }
}
