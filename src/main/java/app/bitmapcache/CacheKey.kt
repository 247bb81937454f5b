/*
 * Cache key pairing a string with a string map. It is written to a Parcel as the key, then the
 * entry count, then each entry's key and value in map iteration order.
 */
package app.bitmapcache

import android.os.Parcel
import android.os.Parcelable

import app.parcel.IndexedCreator

/** Key of the bitmap cache. */
data class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = dest.run {
        writeString(key)
        // The count tells a reader how many key and value string pairs follow.
        writeInt(extras.size)
        for ((key, value) in extras) {
            writeString(key)
            writeString(value)
        }
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    companion object {
        @JvmField
        @Deprecated("")
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<CacheKey> = IndexedCreator(10) as Parcelable.Creator<CacheKey>
    }
}
