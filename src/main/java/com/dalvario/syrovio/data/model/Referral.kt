/*
 * Describes one referral as Gson reads it from snake_case JSON, with nullable fields for optional
 * data and two derived properties for showing the referee.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * One referral row. [refereeDisplayName] and [refereeAvatarUrl] may be absent.
 */
data class Referral(
    @SerializedName("id")                  val id: String,
    @SerializedName("referee_display_name") val refereeDisplayName: String? = null,
    @SerializedName("referee_avatar_url")  val refereeAvatarUrl: String? = null,
    @SerializedName("state")               val state: ReferralState,
    @SerializedName("qualified_at")        val qualifiedAt: String? = null,
    @SerializedName("qualifying_tier")     val qualifyingTier: String? = null,
    @SerializedName("created_at")          val createdAt: String,
    @SerializedName("reward")              val reward: ReferralReward? = null,
) {
    /**
     * Null when the name is absent or blank after trimming; for example " zed" gives "Z".
     */
    val avatarInitial: String?
        get() = refereeDisplayName?.trim()?.firstOrNull()?.uppercaseChar()?.toString()

    /**
     * Falls back to a fixed placeholder when no name was sent.
     */
    val displayName: String get() = refereeDisplayName ?: "A friend"
}
