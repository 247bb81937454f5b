/*
 * Maps the API's media JSON onto the app's MediaItem. Only id and title are required. Every other
 * field is optional, and toMediaItem fills each absent one with a fixed fallback.
 */
package com.dalvario.syrovio.data.remote.dto

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaPipeline
import com.dalvario.syrovio.data.model.MediaScope
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.model.MediaType
import com.google.gson.annotations.SerializedName

/** A media item as the API sends it: the keys of [MediaItem], any of them possibly absent. */
data class ApiMediaItem(
    @SerializedName("id")           val id: String,
    @SerializedName("title")        val title: String,
    @SerializedName("author")       val author: String? = null,
    @SerializedName("platform")     val platform: String? = null,
    @SerializedName("duration_ms")  val durationMs: Long? = null,
    @SerializedName("status")       val status: MediaStatus? = null,
    @SerializedName("media_type")   val mediaType: MediaType? = null,
    @SerializedName("thumbnail")    val thumbnailUrl: String? = null,
    @SerializedName("scope")        val scope: MediaScope? = null,
    @SerializedName("category")     val category: String? = null,
    @SerializedName("level")        val level: String? = null,
    @SerializedName("language")     val language: String? = null,
    @SerializedName("tags")         val tags: List<String>? = null,
    @SerializedName("favorited_at") val favoritedAt: String? = null,
    @SerializedName("progress")     val progress: Double? = null,
    @SerializedName("audio_url")    val audioUrl: String? = null,
    @SerializedName("video_url")    val videoUrl: String? = null,
    @SerializedName("source_id")    val sourceId: String? = null,
    @SerializedName("is_public")    val isPublic: Boolean? = null,
    @SerializedName("like_count")   val likeCount: Int? = null,
    @SerializedName("liked_by_me")  val likedByMe: Boolean? = null,
    @SerializedName("pipeline")     val pipeline: MediaPipeline? = null,
) {
    /**
     * Absent strings become empty and absent tags an empty list. Status defaults to READY, type to
     * VIDEO, scope to PRIVATE, progress to 0.0, likes to 0 and flags to false. Level, language,
     * favoritedAt, the URLs, sourceId and pipeline pass through as nullable. durationMs is
     * narrowed with toInt, which keeps only the low 32 bits of the Long.
     */
    fun toMediaItem(): MediaItem = MediaItem(
        id = id,
        title = title,
        author = author.orEmpty(),
        platform = platform.orEmpty(),
        durationMs = durationMs?.toInt() ?: 0,
        status = status ?: MediaStatus.READY,
        mediaType = mediaType ?: MediaType.VIDEO,
        thumbnail = thumbnailUrl.orEmpty(),
        scope = scope ?: MediaScope.PRIVATE,
        category = category.orEmpty(),
        level = level,
        language = language,
        tags = tags.orEmpty(),
        favoritedAt = favoritedAt,
        progress = progress ?: 0.0,
        audioUrl = audioUrl,
        videoUrl = videoUrl,
        sourceId = sourceId,
        isPublic = isPublic ?: false,
        likeCount = likeCount ?: 0,
        likedByMe = likedByMe ?: false,
        pipeline = pipeline,
    )
}
