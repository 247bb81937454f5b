package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * A user-submitted media link and its moderation state.
 *
 * @param mediaId the id of the resulting media item, if any.
 */
data class MediaRequest(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("status") val status: MediaRequestStatus,
    @SerializedName("media_id") val mediaId: String? = null,
    @SerializedName("decision_note") val decisionNote: String? = null,
    @SerializedName("decided_at") val decidedAt: String? = null,
    @SerializedName("created_at") val createdAt: String
)
