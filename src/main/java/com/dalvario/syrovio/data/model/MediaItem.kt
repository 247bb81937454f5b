package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class MediaItem(
    @SerializedName("id")           val id: String,
    /** Human-readable title. */
    @SerializedName("title")        val title: String,
    @SerializedName("author")       val author: String,
    @SerializedName("platform")     val platform: String,
    /** Total duration in milliseconds. */
    @SerializedName("duration_ms")  val durationMs: Int,
    /** Pipeline/content state. */
    @SerializedName("status")       val status: MediaStatus,
    @SerializedName("media_type")   val mediaType: MediaType,
    /** Thumbnail URL. */
    @SerializedName("thumbnail")    val thumbnail: String,
    /** Library scope. */
    @SerializedName("scope")        val scope: MediaScope,
    @SerializedName("category")     val category: String,
    @SerializedName("level")        val level: String? = null,
    /** Language code. */
    @SerializedName("language")     val language: String? = null,
    @SerializedName("tags")         val tags: List<String> = emptyList(),
    @SerializedName("favorited_at") val favoritedAt: String? = null,
    /** Learning progress. */
    @SerializedName("progress")     val progress: Double = 0.0,
    /** Direct audio URL. */
    @SerializedName("audio_url")    val audioUrl: String? = null,
    /** Video URL. */
    @SerializedName("video_url")    val videoUrl: String? = null,
    @SerializedName("source_id")    val sourceId: String? = null,
    @SerializedName("start_pad_ms") val startPadMs: Int? = null,
    @SerializedName("end_pad_ms")   val endPadMs: Int? = null,
    @SerializedName("is_public")    val isPublic: Boolean = false,
    @SerializedName("like_count")   val likeCount: Int = 0,
    @SerializedName("liked_by_me")  val likedByMe: Boolean = false,
    /** Nested pipeline status, if any. */
    @SerializedName("pipeline")     val pipeline: MediaPipeline? = null,
) {
    val durationFormatted: String
        get() {
            // Integer division drops leftover milliseconds, so 65999 ms shows as 1:05.
            val totalSeconds = durationMs / 1000
            val h = totalSeconds / 3600
            val m = (totalSeconds % 3600) / 60
            val s = totalSeconds % 60
            // Hours appear only from one hour up: 3725000 ms gives "1:02:05", 65000 ms gives
            // "1:05". Minutes are not zero-padded in either form.
            return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
        }

    /** False for Chinese, Japanese, Cantonese and Wu, true for every other language. */
    val hasWordClips: Boolean
        get() = language?.lowercase() !in setOf("zh", "ja", "yue", "wuu")

    /** CEFR label for [level], or null when no level is set. */
    val levelLabel: String?
        get() = level?.let { ProficiencyLevel.cefrLabel(it) }

    // False only for Japanese, Korean, Thai and Chinese codes, compared case-insensitively. A null
    // or unlisted language counts as space-separated.
    val usesWordSpaces: Boolean
        get() = when (language?.lowercase()) {
            "ja", "ko", "th", "zh" -> false
            else -> true
        }

    // Public items and favorites can never be deleted, whatever their other fields hold.
    val isDeletable: Boolean
        get() = !isPublic && scope != MediaScope.FAVORITE

    /** True when the media failed and the pipeline reports the upload step as the failed one. */
    val isFailedUpload: Boolean
        get() = status == MediaStatus.FAILED && pipeline?.failedStep == "upload"
}
