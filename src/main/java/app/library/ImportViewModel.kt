/*
 * Holds the state of an add-source sheet in one MutableStateFlow, exposed read-only as uiState.
 * The sheet covers a URL import with an optional preview, picked files and thumbnails, and the
 * quality and transcription choices. Every setter replaces the state through update and copy, so
 * concurrent writers never lose each other's fields. setUrl keeps its preview coroutine in
 * currentJob and cancels the previous one on each edit; a successful submit cancels it as well.
 * init starts collecting the profile flow, reads the saved transcription language and starts
 * loading languages, and load adds cookie platforms and storage usage.
 */
package app.library

import android.content.Context
import android.net.Uri
import app.remote.MediaRepository
import app.remote.MediaUploadRepository
import app.remote.TranscriptionLanguageRepository
import app.remote.ProfileSyncer
import app.remote.createSourceFrom
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.SourcePreviewRequest
import app.practice.TelemetryRecorder
import app.errors.ErrorMessages
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.data.model.UserTier
import flow.FlowCollectorAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class ImportViewModel(
    val mediaRepository: MediaRepository,
    val uploadRepository: MediaUploadRepository,
    val languageRepository: TranscriptionLanguageRepository,
    private val userStore: ProfileSyncer,
    private val telemetry: TelemetryRecorder,
    val context: Context,
) : ViewModel() {
    /**
     * Preview job started by setUrl; it is cancelled by the next setUrl call and by a successful
     * submit.
     */
    var currentJob: Job? = null
    var activeRequestKey: String? = null

    /**
     * The initial state is positional, so these values must follow the order of AddSourceUiState's
     * constructor parameters.
     */
    val uiStateFlow = MutableStateFlow(
        AddSourceUiState(
            0, UserTier.FREE, "", StreamMode.AUDIO_ONLY, true, false, null, false, null, false, null, null,
            null, null, null, "", null, false, null, null, false, "", emptyList(), false, false,
        ),
    )
    val uiState: StateFlow<AddSourceUiState> = uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            userStore.profileFlow.collect(FlowCollectorAdapter(2, this@ImportViewModel))
        }
        viewModelScope.launch {
            uiStateFlow.update { it.copy(language = languageRepository.getTranscriptionLanguage(context)) }
        }
        // This call runs synchronously during construction, before the coroutines launched above
        // get to run.
        ensureLoaded()
    }

    // Copies the picked content into the app's cache so it can be uploaded as a regular file.
    fun copyToCache(file: PickedFile): File {
        val dir = File(context.cacheDir, "uploads")
        dir.mkdirs()
        // The nanoTime prefix keeps repeated picks of the same name from overwriting each other,
        // and File(...).name drops any directory part, so "a/b.mp3" is stored as "<nanos>-b.mp3".
        // A null filename becomes "file".
        val target = File(dir, "${System.nanoTime()}-${File(file.filename ?: "file").name}")
        // The content resolver can return null for the stream, and that is turned into an
        // exception for the caller.
        val input = context.contentResolver.openInputStream(file.uri)
            ?: throw IllegalStateException("Could not open the selected file.")
        input.use { stream ->
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(8192)
                var read = stream.read(buffer)
                // read returns -1 at end of stream, so a zero-byte read just loops again, and each
                // pass copies at most one 8192-byte chunk.
                while (read >= 0) {
                    output.write(buffer, 0, read)
                    read = stream.read(buffer)
                }
            }
        }
        return target
    }

    /**
     * Reads the display name and size from the first cursor row. The name stays "file" and the
     * size stays 0 when the query returns null, returns no rows, lacks the column or holds a null
     * value. An unknown MIME type becomes application/octet-stream.
     */
    private fun resolveFile(uri: Uri): PickedFile {
        val resolver = context.contentResolver
        val cursor = resolver.query(uri, null, null, null, null)
        var name = "file"
        var size = 0L
        cursor?.use {
            val nameIndex = it.getColumnIndex("_display_name")
            val sizeIndex = it.getColumnIndex("_size")
            if (it.moveToFirst()) {
                if (nameIndex >= 0) {
                    it.getString(nameIndex)?.let { value -> name = value }
                }
                if (sizeIndex >= 0 && !it.isNull(sizeIndex)) {
                    size = it.getLong(sizeIndex)
                }
            }
        }
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        return PickedFile(uri, name, mimeType, size)
    }

    fun ensureLoaded() {
        // While languagesLoading is true, a second call from init or load starts no second
        // loadLanguages.
        if (uiStateFlow.value.languagesLoading) return
        // Clears a previous failure so the sheet shows the loading state instead of the old error.
        uiStateFlow.update { it.copy(languagesLoading = true, languagesFailed = false) }
        viewModelScope.launch {
            loadLanguages()
        }
    }

    suspend fun submit(state: AddSourceUiState, onSuccess: () -> Unit) {
            // Uses the state as it was when submitted; later edits do not affect this
            // import.
            runCatching {
                // Sends the trimmed URL along with the preset key, the auto-transcribe flag and
                // the language from the snapshot, not from uiStateFlow.
                apiCall(mediaRepository.gson) { createSourceFrom(mediaRepository, state.url.trim(), state.preset.key, state.autoTranscribe, state.language) }
            }.onSuccess {
                // The preview coroutine calls ensureActive before it writes, so cancelling it here
                // stops a late preview from refilling the form that was just cleared.
                currentJob?.cancel()
                uiStateFlow.update { it.copy(url = "", preset = StreamMode.AUDIO_ONLY, preview = null, previewing = false, submitting = false, urlError = null, urlErrorNeedsUpgrade = false) }
                onSuccess()
            }.onFailure { e ->
                uiStateFlow.update {
                    // The upgrade flag is true only for a NetworkException whose isUpgradeGate is
                    // set; any other failure leaves it false.
                    it.copy(submitting = false, urlError = ErrorMessages.describe(context, e), urlErrorNeedsUpgrade = (e as? NetworkException)?.isUpgradeGate == true)
                }
            }
    }

    fun setAutoTranscribe(enabled: Boolean) {
        uiStateFlow.update { it.copy(autoTranscribe = enabled) }
    }

    fun setLanguage(tag: String) {
        uiStateFlow.update { it.copy(language = tag) }
        // Persisted through the same repository that init reads the starting language from.
        languageRepository.saveTranscriptionLanguage(context, tag)
    }

    /** Loads the cookie platforms, the languages and the storage quota for the sheet. */
    fun load() {
        viewModelScope.launch { loadCookiePlatforms() }
        ensureLoaded()
        refresh()
    }

    /** Reloads the storage quota. */
    fun refresh() {
        viewModelScope.launch { loadStorageUsage() }
    }

    fun selectQuality(mode: StreamMode) {
        uiStateFlow.update { it.copy(preset = mode) }
    }

    /** Stores the URL and fetches its preview when the source may be streamed as video. */
    fun setUrl(url: String) {
        // Any edit to the URL resets the preset to AUDIO_ONLY and clears the URL error before
        // eligibility is checked.
        uiStateFlow.update { it.copy(url = url, preset = StreamMode.AUDIO_ONLY, urlError = null) }
        currentJob?.cancel(null)
        val trimmed = url.trim()
        val state = uiStateFlow.value
        val platform = detectPlatform(trimmed)
        // A cookie-gated platform without a stored cookie gets no preview.
        val gated = platform != null && platform in SUPPORTED_COOKIE_PLATFORMS && state.cookiePlatforms?.contains(platform) != true
        val eligible = (trimmed.startsWith("http://") || trimmed.startsWith("https://")) && state.tier.canVideo && !gated
        if (!eligible) {
            uiStateFlow.update { it.copy(previewing = false, preview = null) }
            return
        }
        currentJob = viewModelScope.launch {
            uiStateFlow.update { it.copy(previewing = true) }
            // Any failure yields a null preview instead of an error.
            val preview = runCatching { apiCall(mediaRepository.gson) { mediaRepository.api.previewSource(SourcePreviewRequest(trimmed)) } }.getOrNull()
            // If a newer URL cancelled this job during the request, this throws, so the stale
            // result never overwrites the newer state.
            ensureActive()
            uiStateFlow.update { it.copy(previewing = false, preview = preview) }
        }
    }

    fun pickFile(uri: Uri) {
        // Picking a new file also clears any upload error left from the previous file.
        uiStateFlow.update { it.copy(picked = resolveFile(uri), uploadError = null, uploadErrorNeedsUpgrade = false) }
    }

    fun pickThumbnail(uri: Uri) {
        uiStateFlow.update { it.copy(thumbnail = resolveFile(uri)) }
    }

    fun removePick() {
        uiStateFlow.update { it.copy(picked = null, uploadError = null, uploadErrorNeedsUpgrade = false) }
    }

    fun removeThumbnail() {
        uiStateFlow.update { it.copy(thumbnail = null) }
    }

    fun setUploadProgress(stage: UploadState) {
        uiStateFlow.update { it.copy(uploadStage = stage) }
    }

    /**
     * Hands off to OnSuccessAction with 0 here and 1 for uploads, then invokes it right away.
     */
    fun submitUrl(onSubmitted: () -> Unit) = OnSuccessAction(this, onSubmitted, 0).invoke()

    fun submitUpload(onSubmitted: () -> Unit) = OnSuccessAction(this, onSubmitted, 1).invoke()
}
