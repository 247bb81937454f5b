/*
 * Installs a phoneme model by downloading its vocab file and each listed file, and reports
 * progress through the installer's shared state. Each file is written to a .part file and renamed
 * into place only after its SHA-256 matches. After that the manifest is saved, stale models are
 * deleted and the state becomes InstalledVersion. Failures map to an ErrorState through
 * handleFailure, while cancellation sets RetryableState and is rethrown.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModelDownloadCoroutine(
    private val modelDir: File,
    private val manifest: PhonemeModelManifest,
    private val installer: PhonemeModelManager,
    private val overwrite: Boolean,
) {
    /**
     * This is the installer's own state object, so progress written here is what the installer
     * exposes.
     */
    private val _state = installer._state

    suspend operator fun invoke(): ErrorState =
        try {
            modelDir.mkdirs()
            // The total is floored at 1 so the progress division never divides by zero. For
            // example, files of 300 and 700 bytes give 1000, and 350 bytes into the second file
            // reports 0.65.
            val total = manifest.sizeBytes.coerceAtLeast(1L)
            var cumulative = 0L
            _state.value = DownloadingProgress(0.0)

            val dir = with(installer) { manifest.modelDir() }
            val vocabTarget = File(dir, "vocab.json")
            if (!vocabTarget.exists()) {
                val tmp = File(modelDir, "vocab.json.part")
                tmp.writeText(withContext(Dispatchers.IO) { installer.downloadText(manifest.vocabUrl) })
                if (!tmp.renameTo(vocabTarget)) {
                    throw IOException("could not move $tmp into place")
                }
            }

            for (file in manifest.files) {
                val fileName = file.path.substringAfterLast('/', file.path)
                val target = File(modelDir, fileName)
                if (!target.exists()) {
                    val tmp = File(modelDir, "${target.name}.part")
                    installer.downloadFile(file.url, file.sizeBytes, tmp) { downloaded, _ ->
                        _state.value =
                            DownloadingProgress((cumulative + downloaded).toDouble() / total)
                    }
                    if (!installer.sha256Hex(tmp).equals(file.sha256, ignoreCase = true)) {
                        tmp.delete()
                        // A checksum mismatch is reported as not retryable, while an IOException
                        // below is always passed as retryable.
                        throw ModelFetchException(0, file.url, "checksum mismatch", false)
                    }
                    if (!tmp.renameTo(target)) {
                        throw IOException("could not move $tmp into place")
                    }
                }
                // This is added even for files already present, so skipped files still move
                // progress forward.
                cumulative += file.sizeBytes
            }

            File(with(installer) { manifest.modelDir() }, "manifest.json").writeText(installer.gson.toJson(manifest))
            installer.deleteStaleModels(modelDir)
            val installed = InstalledVersion(manifest.version)
            _state.value = installed
            ErrorState.INSTALLED
        } catch (e: CancellationException) {
            _state.value = RetryableState(manifest)
            throw e
        } catch (e: ModelFetchException) {
            installer.handleFailure(overwrite, e.retryable, e.message ?: e.toString(), manifest)
        } catch (e: IOException) {
            installer.handleFailure(overwrite, true, e.message ?: e.toString(), manifest)
        }
}
