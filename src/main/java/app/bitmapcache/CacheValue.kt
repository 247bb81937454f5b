package app.bitmapcache

import android.graphics.Bitmap

/** Value of the bitmap cache. */
data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {
    /**
     * Prints only the bitmap object's toString and the extras, never pixel data.
     */
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
