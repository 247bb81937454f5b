package app.library

import android.content.Context
import android.net.Uri
import app.remote.MediaRepository
import app.remote.MediaUploadRepository
import app.remote.TranscriptionLanguageRepository
import app.remote.UserStore
import app.practice.TelemetryRecorder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class ImportViewModel(
    private val mediaRepository: MediaRepository,
    private val uploadRepository: MediaUploadRepository,
    private val languageRepository: TranscriptionLanguageRepository,
    private val userStore: UserStore,
    private val telemetry: TelemetryRecorder,
    private val context: Context,
) : ViewModel() {
    var activeJob: Job? = null
    var activeRequestKey: String? = null

    private val _uiState = MutableStateFlow(
        AddSourceUiState(
            0, UserTier.FREE, "", Preset.AUDIO_ONLY, true, false, null, false, null, false, null, null,
            null, null, null, "", null, false, null, null, false, "", emptyList(), false, false,
        ),
    )
    val uiState: StateFlow<AddSourceUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            userStore.tier.collect { tier -> _uiState.update { it.copy(tier = tier) } }
        }
        viewModelScope.launch {
            languageRepository.preferredTag.collect { tag -> _uiState.update { it.copy(languageTag = tag) } }
        }
        ensureLoaded()
    }

    // Copies the picked content into the app's cache so it can be uploaded as a regular file.
    private fun copyToCache(file: SelectedFile): File {
        val dir = File(context.cacheDir, "uploads")
        dir.mkdirs()
        // The nanoTime prefix keeps two picks of the same name from overwriting each other, and
        // File(...).name keeps only the last path segment, so a display name with slashes stays
        // inside the uploads directory.
        val target = File(dir, "${System.nanoTime()}-${File(file.name).name}")
        // The resolver can return null when the provider has nothing to open, so this fails loudly
        // instead of writing an empty file.
        val input = context.contentResolver.openInputStream(file.uri)
            ?: throw IllegalStateException("Could not open the selected file.")
        input.use { stream ->
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(8192)
                var read = stream.read(buffer)
                // read returns -1 only at end of stream; a zero-byte read loops again without
                // writing anything.
                while (read >= 0) {
                    output.write(buffer, 0, read)
                    read = stream.read(buffer)
                }
            }
        }
        return target
    }

    private fun resolveFile(uri: Uri): SelectedFile {
        val resolver = context.contentResolver
        val cursor = resolver.query(uri, null, null, null, null)
        var name = "file"
        // Stays 0 when the provider has no size column or reports null.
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
        // Falls back to a generic binary type when the provider reports no MIME type.
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        return SelectedFile(uri, name, mimeType, size)
    }

    fun ensureLoaded() {
        // Skips the call while a load is in flight, so repeated calls never start parallel
        // requests.
        if (_uiState.value.languagesLoading) return
        _uiState.update { it.copy(languagesLoading = true, languagesLoadFailed = false) }
        viewModelScope.launch {
            val result = runCatching { languageRepository.languages() }
            _uiState.update {
                it.copy(
                    languages = result.getOrDefault(it.languages),
                    languagesLoading = false,
                    languagesLoadFailed = result.isFailure,
                )
            }
        }
    }

    fun submit() {
        viewModelScope.launch {
            // Uses the state as it is when the coroutine starts; later edits do not affect this
            // import.
            val state = _uiState.value
            mediaRepository.importFromUrl(state.url, state.autoTranscribe, state.languageTag)
        }
    }

    fun setAutoTranscribe(enabled: Boolean) {
        _uiState.update { it.copy(autoTranscribe = enabled) }
    }

    fun setLanguageTag(tag: String) {
        _uiState.update { it.copy(languageTag = tag) }
    }
}
