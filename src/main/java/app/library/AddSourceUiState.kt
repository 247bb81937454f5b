package app.library

import app.remote.TranscriptionLanguageOption
import app.library.UploadState
import com.dalvario.syrovio.data.model.UserTier
import com.dalvario.syrovio.data.remote.dto.SourcePreviewResponse

data class AddSourceUiState(
    val tab: Int,
    val tier: UserTier,

    // source tab
    val url: String,
    val preset: StreamMode,
    val autoTranscribe: Boolean,
    val previewing: Boolean,
    val preview: SourcePreviewResponse?,
    val submitting: Boolean,
    val urlError: String?,
    val urlErrorNeedsUpgrade: Boolean,
    /** Lowercase platform slugs we have a cookie configured for, or null while unknown. */
    val cookiePlatforms: Set<String>?,

    // Cloud-storage quota (bytes).
    val storageUsed: Long?,
    val storageCap: Long?,
    val storageRemaining: Long?,

    // upload tab
    val picked: PickedFile?,
    val title: String,
    val thumbnail: PickedFile?,
    val uploading: Boolean,
    val uploadStage: UploadState?,
    val uploadError: String?,
    val uploadErrorNeedsUpgrade: Boolean,

    // The user's language choice for transcription; nothing can be submitted while it's blank.
    val language: String,
    val languages: List<TranscriptionLanguageOption>,
    val languagesLoading: Boolean,
    val languagesFailed: Boolean,
) {
    val isSubmittable: Boolean
        get() {
            // A blank URL or language, or a submit already in flight, blocks submission before any
            // platform check runs.
            if (url.isBlank() || language.isBlank() || submitting) return false
            val platform = detectPlatform(url)
            // A source needs an uploaded cookie before we'll queue it — but only once
            // we know which platforms are configured (null while the list is loading).
            val needsCookie = platform != null &&
                platform in SUPPORTED_COOKIE_PLATFORMS &&
                cookiePlatforms != null &&
                platform !in cookiePlatforms
            return !needsCookie
        }

    /**
     * Null when the chosen tag is not in the loaded list, including while languages are still
     * empty.
     */
    val selectedLanguage: TranscriptionLanguageOption?
        get() = languages.firstOrNull { it.tag == language }

    /** The title to upload under: the typed title, else the picked file's name. */
    val resolvedTitle: String
        get() = title.ifBlank { picked?.filename.orEmpty() }

    /**
     * Whether [p] can be picked given the user's tier and the source's known ceiling.
     * Locks fall out of two filters: capability and
     * the source's actual max resolution (can't promise a 1080p we can't get).
     * Audio-only never depends on the source's resolution.
     */
    fun isPresetAvailable(p: StreamMode): Boolean {
        // Tier limits apply first, so a locked preset stays locked even before a preview arrives.
        when (p.requirement) {
            QualityRequirement.NONE -> {}
            QualityRequirement.VIDEO -> if (!tier.canVideo) return false
            QualityRequirement.HD_1080 -> if (!tier.can1080p) return false
        }
        // With no preview yet, only the tier decides.
        val source = preview ?: return true
        // Audio-only passes even for sources without video.
        if (p == StreamMode.AUDIO_ONLY) return true
        if (!source.hasVideo) return false
        val maxH = maxResolutionHeight(source)
        return when (p) {
            // Example: a source whose tallest stream is 720 allows 360p and 720p, but not 1080p.
            StreamMode.VIDEO_360P -> maxH >= 360
            StreamMode.VIDEO_720P -> maxH >= 720
            StreamMode.VIDEO_1080P -> maxH >= 1080
            StreamMode.AUDIO_ONLY -> true
        }
    }
}
