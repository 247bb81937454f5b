/*
 * Holds one referral reward as read from JSON through Gson, mapping snake_case keys to properties;
 * unlock, expiry and claim times stay raw strings, and every claim field is nullable.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class ReferralReward(
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: ReferralRewardState,
    @SerializedName("friend_tier") val friendTier: FriendTier,
    @SerializedName("unlocks_at") val unlocksAt: String,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("claimed_at") val claimedAt: String? = null,
    @SerializedName("claimed_tier") val claimedTier: String? = null,
    @SerializedName("granted_days") val grantedDays: Int? = null,
)
