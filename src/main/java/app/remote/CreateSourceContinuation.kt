package app.remote

import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest

// Builds the request for a new source and sends it; a blank language is left out.
suspend fun createSourceFrom(
    remote: MediaRepository,
    url: String,
    qualityPreset: String?,
    autoTranscribe: Boolean,
    language: String,
): Any {
    // skipTranscription is null when transcribing automatically and true otherwise, never false.
    val return_override = if (autoTranscribe) null else true
    val note = language.takeIf { it.isNotBlank() }
    return remote.api.createSource(
        CreateSourceRequest(
            url = url,
            qualityPreset = qualityPreset,
            skipTranscription = return_override,
            language = note,
        )
    )
}
