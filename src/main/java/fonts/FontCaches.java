package fonts;

import cache.BoundedCache;

import requestcache.RequestCache;

import scatter.ScatterConstants;
import scatter.ScatterStore;

public abstract class FontCaches {
    /**
     * Process-wide typeface cache shared by every AndroidFontLoader.
     */
    public static final RequestCache typefaceCache = new RequestCache(6);

    static {
        new BoundedCache(16);
        long[] groups = ScatterConstants.groups;
        new ScatterStore();
    }
}
