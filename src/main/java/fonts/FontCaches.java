/*
 * Holds the single typeface cache, built with the value 6, that AndroidFontLoader reads and fills.
 */
package fonts;

import androidx.collection.LruCache;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

import requestcache.RequestCache;

public abstract class FontCaches {
    public static final RequestCache typefaceCache = new RequestCache(6);

    static {
        new LruCache(16);
        long[] groups = ScatterMapKt.EmptyGroup;
        new MutableScatterMap();
    }
}
