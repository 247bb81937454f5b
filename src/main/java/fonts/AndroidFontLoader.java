/*
 * Turns a font family, weight, style and variation into a Typeface result through a shared cache.
 * resolveFont applies the interceptor's weight adjustment, builds a TypefaceRequest and passes it
 * to loadCachedFont. loadCachedFont looks the request up in FontCaches.typefaceCache under its
 * lock, asks the PlatformFontFactory for a typeface on a miss, and stores the result. Every loader
 * uses that one static cache, so a result made by one instance is seen by the others.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import requestcache.RequestCache;

public final class AndroidFontLoader implements FontResolver {
    public final Context context;
    public final FontWeightInterceptor interceptor;
    public final RequestCache cache;
    public final FontHandlerRegistry loaderHolder;
    public final PlatformFontFactory platformFontFactory;

    public AndroidFontLoader(Context context, FontWeightInterceptor interceptor) {
        RequestCache cache = FontCaches.typefaceCache;
        RequestCache defaultCache = FontCaches.typefaceCache;
        FontHandlerRegistry loaderHolder = new FontHandlerRegistry();

        CoroutineScopeKt.CoroutineScope(
                FontHandlerRegistry.exceptionHandler.plus(
                        EmptyCoroutineContext.INSTANCE).plus(EmptyCoroutineContext.INSTANCE).plus(JobKt.Job(null)));
        PlatformFontFactory platformFactory = new AndroidPlatformFontFactory();

        this.context = context;
        this.interceptor = interceptor;
        this.cache = cache;
        this.loaderHolder = loaderHolder;
        this.platformFontFactory = platformFactory;
    }

    /**
     * Works in three steps: check the cache, build, then store. The typeface is created with no
     * lock held, so slow creation does not block other callers.
     */
    public final TypefaceResult loadCachedFont(TypefaceRequest request) {
        synchronized ((CacheLock) this.cache.lock) {
            TypefaceResult cached = (TypefaceResult) ((LruCache) this.cache.entries).get(request);
            if (cached != null) {
                // An entry not marked cacheable is dropped and rebuilt below instead of being
                // returned.
                if (cached.cacheable) {
                    return cached;
                }
                ((LruCache) this.cache.entries).remove(request);
            }
        }

        TypefaceResult loaded;
        try {
            this.loaderHolder.getClass();

            FontFamily fontFamily = request.fontFamily;

            PlatformFontFactory factory = this.platformFontFactory;
            FontWeight weightObj = request.fontWeight;
            int italicFlag = request.style;

            TypefaceResult result;
            // A null family is treated like the default family and gets the plain weighted
            // typeface.
            if (fontFamily == null
                    || fontFamily instanceof DefaultFontFamily) {
                Typeface typeface = factory.createTypeface(weightObj, italicFlag);
                result = new TypefaceResult(typeface);
            } else if (fontFamily instanceof NamedFontFamily) {
                Typeface typeface = factory.createNamedTypeface(
                        (NamedFontFamily) fontFamily, weightObj, italicFlag);
                result = new TypefaceResult(typeface);
            } else {
                // Any other family subtype yields no result, which the check below turns into an
                // exception.
                result = null;
            }
            loaded = result;

            if (loaded == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception ex) {
            // Every failure, including the one thrown just above and any from the factory, leaves
            // as an IllegalStateException with the cause attached.
            throw new IllegalStateException("Could not load font", ex);
        }

        synchronized ((CacheLock) this.cache.lock) {
            TypefaceResult existing = (TypefaceResult) ((LruCache) this.cache.entries).get(request);
            // Checked again because another thread may have stored this request while the lock was
            // released; an entry stored first is kept.
            if (existing == null && loaded.cacheable) {
                ((LruCache) this.cache.entries).put(request, loaded);
            }
        }

        return loaded;
    }

    /**
     * Only the weight is changed before lookup. For example, an adjustment of 300 turns weight 400
     * into 700, and turns weight 900 into 1200, which is clamped to 1000.
     */
    public final TypefaceResult resolveFont(FontFamily fontFamily, FontWeight weight, int style, int variation) {
        FontWeightInterceptor interceptor = this.interceptor;
        FontWeight resolvedWeight = weight;
        if (interceptor == null) throw null;
        int w = interceptor.fontWeightAdjustment;
        // Zero and Integer.MAX_VALUE both mean no adjustment and leave the weight as given.
        if (w != 0 && w != Integer.MAX_VALUE) {
            int adjusted = weight.getWeight() + w;
            resolvedWeight = new FontWeight(RangesKt.coerceIn(adjusted, 1, 1000));
        }

        TypefaceRequest request = new TypefaceRequest(
                fontFamily,
                resolvedWeight,
                style,
                variation,
                null);

        this.context.getClass();

        return loadCachedFont(request);
    }
}
