package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.bitmapcache.CacheKey

/** Parcelable.Creator of the bitmap cache key (index 10): reads the key, the pair count, then the pairs. */
class IndexedCreator(val index: Int) : Parcelable.Creator<CacheKey> {
    override fun createFromParcel(source: Parcel): CacheKey {
        val key = source.readString()!!
        val size = source.readInt()
        val extras = LinkedHashMap<String, String>(size)
        repeat(size) {
            extras[source.readString()!!] = source.readString()!!
        }
        return CacheKey(key, extras)
    }

    override fun newArray(size: Int): Array<CacheKey?> = arrayOfNulls(size)
}
