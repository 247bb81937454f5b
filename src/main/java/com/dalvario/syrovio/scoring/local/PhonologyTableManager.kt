package com.dalvario.syrovio.scoring.local

import android.content.Context
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import uniffi.scoring_core.phonologyTablesVersion

/**
 * Provisions the phonology tables by fetching `manifest.json` then each
 * listed file, caching them under `filesDir/phonology/v<N>/`. The version
 * lives in `version.txt` inside that directory.
 */
class PhonologyTableManager(
    private val context: Context,
    val client: OkHttpClient,
    private val gson: Gson,
    private val settings: LocalScoringSettings,
) {
    private val mutex = Mutex()
    private var cachedVersion: Int? = null

    suspend fun fetchManifest(): PhonologyManifest {
        // The manifest sits beside the settings URL's directory, e.g. /cdn/models/manifest.json
        // resolves to /cdn/phonology/manifest.json.
        val url = settings.manifestUrl.toHttpUrl()
            .resolve("../phonology/manifest.json")
            .toString()
        val raw = try {
            fetchText(url)
        } catch (e: PhonologyFetchException) {
            throw PhonologyException(url, e.message ?: "")
        }
        // Parse failures are wrapped like fetch failures, so callers only see PhonologyException
        // tagged with the URL.
        return runCatching { gson.fromJson(raw, PhonologyManifest::class.java) }
            .getOrElse { throw PhonologyException(url, it.message ?: "") }
    }

    private suspend fun fetchText(url: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw PhonologyFetchException("HTTP ${response.code}")
            }
            body.string()
        }
    }

    /**
     * Downloads + installs the tables for [version] under
     * `filesDir/phonology/v<version>/`. The partial directory is cleared
     * before each attempt.
     */
    suspend fun downloadTables(version: Int): File {
        val manifest = fetchManifest()
        // The published version is cached even on a mismatch, so later ensureTables calls target
        // it.
        cachedVersion = manifest.version
        if (manifest.version != version) {
            // The published manifest is for a different version than the one requested.
            throw PhonologyException("Phonology tables v$version needed; v${manifest.version} published.")
        }

        val target = File(context.filesDir, "phonology/v$version".replace('/', File.separatorChar))
        // Stage into a sibling temp dir so a half-written set never appears
        // at the live path.
        val staging = File(context.filesDir, "phonology/v$version.partial")
        // Leftovers from an earlier failed attempt are cleared so they never mix into this set.
        staging.deleteRecursively()
        staging.mkdirs()

        for (file in manifest.files) {
            val raw = fetchText(file.url)
            // Only the last path segment is kept, so entries sharing a file name overwrite each
            // other.
            File(staging, file.path.substringAfterLast('/')).writeText(raw)
        }
        // Rename atomically.
        target.deleteRecursively()
        if (!staging.renameTo(target)) {
            throw PhonologyException("could not install v$version")
        }
        val path = target.absolutePath
        val actualVersion = phonologyTablesVersion(path)
        // A set whose version.txt disagrees is removed, so the next resolve downloads again.
        if (actualVersion != version) {
            target.deleteRecursively()
            throw PhonologyException("version.txt does not say $version")
        }
        return target
    }

    /**
     * Ensures the tables for the cached version, or else the currently
     * published one, are installed and returns their directory.
     */
    suspend fun ensureTables(): File {
        // Once a version is cached, no manifest is fetched unless its tables are missing on disk.
        cachedVersion?.let { return resolveTablesFile(it) }
        val manifest = fetchManifest()
        cachedVersion = manifest.version
        return resolveTablesFile(manifest.version)
    }

    /**
     * Returns the on-disk path for [version] or downloads it on demand.
     */
    suspend fun resolveTablesFile(version: Int): File {
        // The lock serialises checks and downloads so two callers never rebuild the same directory
        // at once.
        mutex.withLock {
            val target = File(context.filesDir, "phonology/v$version".replace('/', File.separatorChar))
            val onDisk = phonologyTablesVersion(target.absolutePath)
            if (onDisk == version) return target
            return downloadTables(version)
        }
    }
}
