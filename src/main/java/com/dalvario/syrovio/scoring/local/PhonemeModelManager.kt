/*
 * Keeps one phoneme scoring model installed under the app's files directory and publishes its
 * status through a state flow. A manifest fetched over HTTP names the vocabulary and weights URLs,
 * the package file name and its SHA-256. ensureInstalled downloads both files into a directory
 * derived from that manifest, checks the package hash, then writes manifest.json, which
 * scanInstalledModel later looks for to find the install again. The mutex serializes installing
 * and rescanning, while currentModel and the accessors built on it read the cached manifest and
 * the disk without locking.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class PhonemeModelManager(
    private val context: Context,
    private val client: OkHttpClient,
    internal val gson: Gson,
    private val settings: LocalScoringSettings
) {
    /**
     * Held for all of ensureInstalled and refreshModelState, so two installs or an install and a
     * rescan never touch the model directories at once.
     */
    private val mutex = Mutex()
    internal val _state = MutableStateFlow<ScoringMarker>(NotInstalled)
    val state: StateFlow<ScoringMarker> = _state.asStateFlow()
    /**
     * Cached manifest of the installed model, or of the published one once fetched;
     * scanInstalledModel, ensureInstalled and checkForUpdate set it.
     */
    var currentManifest: PhonemeModelManifest? = null
    /**
     * Set by checkForUpdate once it has offered an install; nothing here clears it.
     */
    private var updatePending: Boolean = false

    suspend fun ensureInstalled(allowDownload: Boolean): ErrorState {
        return mutex.withLock {
            // Rescans the disk unless a manifest is cached and the state already reports an
            // installed version.
            if (currentManifest == null || _state.value !is InstalledVersion) {
                withContext(Dispatchers.IO) {
                    scanInstalledModel()
                }
            }
            if (_state.value is InstalledVersion) return ErrorState.INSTALLED

            // Without an installed model the published manifest names what to download; when it
            // cannot be fetched this reports RETRY when downloads are disallowed, otherwise FAILED.
            val manifest = currentManifest ?: fetchManifest()?.also { currentManifest = it } ?: run {
                // Both paths set the state: RETRY leaves a RetryableState with the cached
                // manifest, and FAILED keeps the previous FailedResult message.
                return handleFailure(allowDownload, true, (_state.value as? FailedResult)?.message.orEmpty(), currentManifest)
            }

            val modelDir = manifest.modelDir()
            withContext(Dispatchers.IO) {
                if (!allowDownload && isMetered()) {
                    // allowDownload is false here, so handleFailure always yields RETRY with the
                    // manifest kept for the offer.
                    return@withContext handleFailure(allowDownload, true, "", manifest)
                }

                _state.value = DownloadingProgress(0.0)
                try {
                    modelDir.mkdirs()
                    // The vocabulary goes to a .tmp name and is renamed only after a complete
                    // download, so a partial vocab.json never exists.
                    val vocabFile = File(modelDir, "vocab.json.tmp")
                    downloadFile(manifest.vocabUrl, manifest.sizeBytes, vocabFile) { current, total ->
                        _state.value = DownloadingProgress(current.toDouble() / total)
                    }
                    check(vocabFile.renameTo(File(modelDir, "vocab.json"))) { "Failed to finalize vocab.json" }

                    val packageFile = File(modelDir, manifest.packageName)
                    // The package is written straight to its final name. The hash check below is
                    // what rejects a bad copy, and manifest.json is not written until that check
                    // passes.
                    downloadFile(manifest.weightsUrl, manifest.sizeBytes, packageFile) { current, total ->
                        _state.value = DownloadingProgress(current.toDouble() / total)
                    }
                    check(sha256Hex(packageFile) == manifest.sha256) { "SHA-256 mismatch for ${manifest.modelId}" }
                    // Written last: scanInstalledModel accepts a directory only when manifest.json
                    // exists, so an interrupted download is never rediscovered as installed.
                    File(modelDir, "manifest.json").writeText(gson.toJson(manifest))
                    // Runs only after the new model is complete, so an older install survives any
                    // failure above.
                    deleteStaleModels(modelDir)
                    _state.value = InstalledVersion(manifest.version)
                    ErrorState.INSTALLED
                } catch (e: Throwable) {
                    val message = e.message ?: "Download failed"
                    // isFirstInstall is the current metered check. A download that fails while
                    // disallowed on a metered network becomes RETRY; every other failure becomes
                    // FAILED with the exception message.
                    handleFailure(allowDownload, isMetered(), message, manifest)
                }
            }
        }
    }

    /**
     * Returns null when no manifest is found, the state is not InstalledVersion, or vocab.json
     * cannot be read. It reads the whole vocabulary file on every call.
     */
    fun currentModel(): InstalledModel? {
        if (currentManifest == null) {
            scanInstalledModel()
        }
        val manifest = currentManifest ?: return null
        if (_state.value !is InstalledVersion) return null
        val vocabJson = runCatching {
            File(manifest.modelDir(), "vocab.json").readText()
        }.getOrNull() ?: return null
        return InstalledModel(
            directory = manifest.modelDir(),
            modelPath = File(manifest.modelDir(), manifest.packageName).absolutePath,
            vocabJson = vocabJson,
            manifest = manifest
        )
    }

    /** Whether a usable model is installed; nothing is downloaded here. */
    fun ensureModel(): Boolean = currentModel() != null

    /** The installed model to open a scoring session on. */
    val modelFile: InstalledModel
        get() = currentModel() ?: throw ModelNotInstalledException.INSTANCE

    /**
     * Goes through currentModel, so it also returns null when vocab.json is unreadable even though
     * a manifest is cached.
     */
    fun installedVersion(): String? = currentModel()?.manifest?.version

    /**
     * When no matching directory is found, the state and currentManifest keep their previous
     * values.
     */
    suspend fun refreshModelState() = mutex.withLock {
        withContext(Dispatchers.IO) {
            scanInstalledModel()
        }
    }

    /**
     * Returns true at most once, when the install of the local model should be offered.
     */
    suspend fun checkForUpdate(downloadUnfinished: Boolean): Boolean {
        // Returns false before any I/O when settings disable the offer, an offer was already made,
        // or the caller has a download in progress.
        if (!settings.suggestsInstallFlow.value || updatePending || downloadUnfinished) {
            return false
        }
        val installed = withContext(Dispatchers.IO) {
            currentModel() != null
        }
        if (!installed) {
            if (_state.value is DownloadingProgress) return false
            updatePending = true
            // The offer names the published model's size.
            fetchManifest()?.let { currentManifest = it; _state.value = RetryableState(it) }
            return true
        }
        return false
    }

    private fun scanInstalledModel() {
        // listFiles returns null when the root directory does not exist yet, which means nothing
        // is installed.
        val modelDirs = modelsRoot().listFiles() ?: return
        for (dir in modelDirs) {
            val file = File(dir, "manifest.json")
            if (!file.exists()) continue
            val manifest = runCatching { gson.fromJson(file.readText(), PhonemeModelManifest::class.java) }.getOrNull()
            // The package and vocabulary paths come from the manifest's own fields through
            // modelDir, not from dir. The first directory in listFiles order that passes wins.
            if (manifest != null &&
                manifest.modelId == settings.modelId &&
                File(manifest.modelDir(), manifest.packageName).exists() &&
                File(manifest.modelDir(), "vocab.json").exists()
            ) {
                currentManifest = manifest
                _state.value = InstalledVersion(manifest.version)
                return
            }
        }
    }

    /**
     * Every entry under the models root whose canonical path differs from currentDir is removed
     * recursively. Stray files are removed along with older model directories.
     */
    internal fun deleteStaleModels(currentDir: File) {
        modelsRoot().listFiles().orEmpty()
            .filter { it.canonicalFile != currentDir.canonicalFile }
            .forEach { staleDir -> staleDir.deleteRecursively() }
    }

    private fun modelsRoot(): File = File(context.filesDir, "phoneme-models")

    /**
     * Example: modelId "org/phoneme", version "2", weights "int8" gives "org_phoneme@2-int8". With
     * null weights it gives "org_phoneme@2".
     */
    internal fun PhonemeModelManifest.modelDir(): File {
        val suffix = weights?.let { "-$it" }.orEmpty()
        return File(modelsRoot(), "${modelId.replace("/", "_")}@$version$suffix")
    }

    internal fun handleFailure(allowDownload: Boolean, isFirstInstall: Boolean, message: String, manifest: PhonemeModelManifest?): ErrorState {
        // RETRY only applies to a first install where downloading is not allowed. Every other
        // combination records FailedResult(message).
        return if (isFirstInstall && !allowDownload) {
            _state.value = RetryableState(manifest)
            ErrorState.RETRY
        } else {
            _state.value = FailedResult(message)
            ErrorState.FAILED
        }
    }

    // The published manifest, or null when it cannot be fetched or read.
    private suspend fun fetchManifest(): PhonemeModelManifest? = withContext(Dispatchers.IO) {
        runCatching { gson.fromJson(downloadText(settings.manifestUrl), PhonemeModelManifest::class.java) }.getOrNull()
    }

    /**
     * Non-2xx responses and missing bodies become IOExceptions. fetchManifest turns those into
     * null.
     */
    internal fun downloadText(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected response for $url")
            response.body?.string() ?: throw IOException("Empty response for $url")
        }

    /**
     * Treats a missing connectivity service, no active network or unknown capabilities as
     * unmetered. Otherwise it is metered whenever NET_CAPABILITY_NOT_METERED is absent.
     */
    private fun isMetered(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    // Cancels the call when the coroutine's job is cancelled; an IOException caused by that cancellation surfaces as cancellation.
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun <T> runWithNetworkRetry(call: Call, block: (Call) -> T): T {
        val coroutineJob = currentCoroutineContext()[Job]
        // onCancelling = true runs the handler as soon as the job starts cancelling, so
        // call.cancel() interrupts a blocking execute or read. Without a Job in the context, no
        // handler is installed.
        val cancellationHandle = coroutineJob?.invokeOnCompletion(onCancelling = true) {
            call.cancel()
        }
        try {
            return block(call)
        } catch (error: IOException) {
            // Throws CancellationException if the job was cancelled; otherwise the original
            // IOException propagates.
            currentCoroutineContext().ensureActive()
            throw error
        } finally {
            // Disposing the handle stops a later cancellation of the job from cancelling a call
            // that has already finished.
            cancellationHandle?.dispose()
        }
    }

    internal suspend fun downloadFile(url: String, totalBytes: Long, target: File, onProgress: (downloadedBytes: Long, totalBytes: Long) -> Unit) {
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).build()
            runWithNetworkRetry(client.newCall(request)) { call ->
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected response for $url")
                    val body = response.body ?: throw IOException("Empty response for $url")
                    // contentLength() is -1 when the server sends no length, so totalBytes is
                    // used. Example: with 5,000,000 and a first 65,536-byte chunk, progress is
                    // about 0.013.
                    val total = body.contentLength().takeIf { it > 0 } ?: totalBytes
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            var downloaded = 0L
                            while (true) {
                                val size = input.read(buffer)
                                if (size < 0) break
                                output.write(buffer, 0, size)
                                downloaded += size
                                // Progress is reported after every chunk written; the last call
                                // has downloaded equal to the bytes received.
                                onProgress(downloaded, total)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun sha256Hex(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val size = input.read(buffer)
                if (size < 0) break
                digest.update(buffer, 0, size)
            }
        }
        // Each byte becomes two lowercase hex digits, giving 64 characters. manifest.sha256 must
        // match exactly, including case.
        return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
