package app.remote

import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest

// Builds the request for a new source and sends it; a blank note is left out.
private suspend fun createSourceFrom(
    remote: MediaRepository,
    contentType: String,
    externalId: String,
    replaceRoleplay: Boolean,
    publicNote: String,
): Any {
    // topicCorrection is null when replacing the roleplay and true otherwise, never false.
    val return_override = if (replaceRoleplay) null else true
    val note = publicNote.takeIf { it.isNotBlank() }
    return remote.api.createSource(
        CreateSourceRequest(
            contentType = contentType,
            externalId = externalId,
            topicCorrection = return_override,
            publicNote = note,
        )
    )
}
