package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * A curation request as shown in the inbox list. Besides the core fields (`id`,
 * `curated_item_id`, `requested_by`, `status`, `expires_at`, `created_at`), it carries
 * optional, nullable display fields so the row can show a title, category/level,
 * duration, and a thumbnail; a field the backend omits simply isn't rendered.
 */
data class CurationRequest(
    @SerializedName("id") val id: String,
    @SerializedName("curated_item_id") val curatedItemId: String? = null,
    @SerializedName("requested_by") val requestedBy: String,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: CurationRequestStatus,
    @SerializedName("responded_at") val respondedAt: String? = null,
    @SerializedName("response_note") val responseNote: String? = null,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("created_at") val createdAt: String,

    // ── Optional display metadata.
    @SerializedName("category") val category: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("description") val description: String? = null,
    /** Title of the media this request points at. */
    @SerializedName("media_title") val mediaTitle: String? = null,
    /** Channel/author label for the media. */
    @SerializedName("media_author") val mediaAuthor: String? = null,
    /** Source platform label (e.g. "YouTube"). */
    @SerializedName("media_platform") val mediaPlatform: String? = null,
    @SerializedName("duration_ms") val durationMs: Int? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
) {
    /** e.g. 252_000 ms → "4:12". Returns null when the backend didn't send a duration. */
    val durationLabel: String?
        get() = durationMs?.let { ms ->
            val totalSeconds = ms / 1000
            "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
        }

    /**
     * Compact one-line metadata ("Travel · B2 · 3 tags") — only the parts the backend
     * actually sent, so a request with no category/level/tags set simply has no line.
     */
    val metaLine: String
        get() = listOfNotNull(
            category,
            level,
            tags?.takeIf { it.isNotEmpty() }?.let { "${it.size} tags" },
        ).joinToString(" · ")

    val isPending: Boolean get() = status == CurationRequestStatus.PENDING
}
