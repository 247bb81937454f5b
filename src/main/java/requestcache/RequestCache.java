package requestcache;

import androidx.collection.LruCache;

import fonts.CacheLock;

/**
 * A typeface cache: entries maps a request to its loaded result, and every read or write holds lock.
 */
public final class RequestCache {
    public final CacheLock lock = new CacheLock();
    public final LruCache entries;

    public RequestCache(int maxSize) {
        this.entries = new LruCache(maxSize);
    }
}
