/*
 * Holds one tier's quota limits and feature switches, filled from JSON by Gson through the
 * snake_case keys in each SerializedName annotation. Fields ending in Bytes are Long, so sizes
 * beyond the Int range still fit.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing numeric key leaves its field null, which is not the same as a limit of zero. The four
 * non-null allow flags read as false when absent, while allowPhonemeScoring stays null so unset
 * differs from false.
 */
data class TierFeatures(
    @SerializedName("cloud_score_count_per_day") val cloudScoreCountPerDay: Int? = null,
    @SerializedName("cloud_score_count_per_month") val cloudScoreCountPerMonth: Int? = null,
    @SerializedName("cloud_per_clip_seconds") val cloudPerClipSeconds: Int? = null,
    @SerializedName("total_per_day_seconds") val totalPerDaySeconds: Int? = null,
    @SerializedName("source_per_week") val sourcePerWeek: Int? = null,
    @SerializedName("private_media_size") val privateMediaSize: Int? = null,
    @SerializedName("upload_per_file_bytes") val uploadPerFileBytes: Long? = null,
    @SerializedName("total_storage_bytes") val totalStorageBytes: Long? = null,
    @SerializedName("sync_daily_limit") val syncDailyLimit: Int? = null,
    @SerializedName("video_download_count_per_month") val videoDownloadCountPerMonth: Int? = null,
    @SerializedName("allow_video_upload") val allowVideoUpload: Boolean = false,
    @SerializedName("allow_video_download_360p_720p") val allowVideoDownload360p720p: Boolean = false,
    @SerializedName("allow_video_download_1080p") val allowVideoDownload1080p: Boolean = false,
    @SerializedName("allow_priority_cloud_queue") val allowPriorityCloudQueue: Boolean = false,
    @SerializedName("allow_phoneme_scoring") val allowPhonemeScoring: Boolean? = null,
)
