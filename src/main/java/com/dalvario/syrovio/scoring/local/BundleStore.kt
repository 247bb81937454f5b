/*
 * Returns a reference bundle for a segment by checking three tiers in order: an in-memory map, a
 * JSON file under the app cache directory, then the network. An entry from either cache is used
 * only while its fps timestamp is within maxAgeMillis of now. A network result is stored in both
 * the map and on disk. The whole lookup, including any fetch, runs under one mutex, so concurrent
 * callers wait for each other. Entries are keyed by segmentKey alone, and mediaId is passed only
 * to the fetch.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BundleStore(
    val context: Context,
    val apiService: ApiService,
    val gson: Gson,
) {

    val bundles = HashMap<String, JsonBundleEntry>()

    val mutex = Mutex()

    // Entries older than this are fetched again
    val maxAgeMillis = TimeUnit.DAYS.toMillis(7L)



    suspend fun getBundle(mediaId: String, segmentKey: String): JsonBundleEntry {

        mutex.withLock {

            val now = System.currentTimeMillis()

            bundles[segmentKey]?.let {

                // The age check is strict: with the seven-day limit, an entry stamped eight days
                // ago gives a now - fps greater than maxAgeMillis and falls through to the disk
                // tier.
                if (now - it.fps < maxAgeMillis) return it

            }



            // 磁盘缓存

            val cached = withContext(Dispatchers.IO) {

                loadBundle(segmentKey)

            }

            // A disk entry's fps comes from the file's modification time, so it ages from
            // saveBundle's last write; an unreadable or unparsable file comes back as null and is
            // skipped.
            if (cached != null && now - cached.fps < maxAgeMillis) {

                bundles[segmentKey] = cached

                return cached

            }



            // 网络拉取

            val fetched = fetchBundle(mediaId, segmentKey)

            bundles[segmentKey] = fetched

            // The Result from saveBundle is not inspected, so the fetched entry is returned
            // whether or not the write succeeded.
            saveBundle(segmentKey, fetched)

            return fetched

        }

    }



    suspend fun fetchBundle(mediaId: String, segmentId: String): JsonBundleEntry {

        try {

            val json = apiCall(gson) {

                FetchSegmentReferenceCoroutine(this, mediaId, segmentId)()

            }.use {

                it.string()

            }

            val parsed: ReferenceBundleHeader = gson.fromJson(json, ReferenceBundleHeader::class.java)

            val timestamp = System.currentTimeMillis()

            return JsonBundleEntry(header = parsed, json = json, fps = timestamp)

        } catch (e: NetworkException.Http) {

            // Only a 409 that carries the reference_not_ready code becomes
            // NotReadyError.NOT_READY; every other HTTP error is rethrown unchanged.
            if (e.statusCode == 409 && e.code == "reference_not_ready") {

                throw NotReadyError.NOT_READY

            }

            throw e

        }

    }



    fun getBundleDir(): File = File(context.cacheDir, "reference-bundles")



    private fun loadBundle(segmentKey: String): JsonBundleEntry? {

        val dir = getBundleDir()

        val file = File(dir, "$segmentKey.json")

        if (!file.exists()) return null

        return try {

            val json = file.readText()

            val parsed = gson.fromJson(json, ReferenceBundleHeader::class.java)

            val ts = file.lastModified()

            JsonBundleEntry(header = parsed, json = json, fps = ts)

        } catch (e: Exception) {
            null
        }

    }



    suspend fun saveBundle(segmentKey: String, entry: JsonBundleEntry): Result<Unit> {

        return withContext(Dispatchers.IO) {

            runCatching {

                val dir = getBundleDir()

                if (!dir.exists()) dir.mkdirs()

                val file = File(dir, "$segmentKey.json")

                file.writeText(entry.json)

            }

        }

    }



}
