/*
 * Turns a user's entitlements into a subscription tier, each with display strings, a per-file byte
 * cap and video flags. fromEntitlements picks the first entitlement for PRODUCT and passes its
 * plan code and source to fromEntitlement; a null list or no match gives FREE.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

// Serialized as free, trial, silver, gold, gold_lifetime, platinum, platinum_lifetime.
enum class UserTier(
    val displayName: String,
    val label: String,
    val perFileCapBytes: Long,
    val can1080p: Boolean,
    val canVideo: Boolean
) {
    /**
     * Caps are built from Longs because 2048 * 1024 * 1024 = 2,147,483,648 would overflow Int by
     * one; FREE's cap is 104,857,600 bytes.
     */
    @SerializedName("free")
    FREE("Free", "FREE", 100L * 1024L * 1024L, false, false),

    @SerializedName("trial")
    TRIAL("Trial", "TRIAL", 500L * 1024L * 1024L, false, false),

    @SerializedName("silver")
    SILVER("Silver", "SILVER", 500L * 1024L * 1024L, false, false),

    @SerializedName("gold")
    GOLD("Gold", "GOLD", 1024L * 1024L * 1024L, false, true),

    @SerializedName("gold_lifetime")
    GOLD_LIFETIME("Gold Lifetime", "GOLD LIFETIME", 1024L * 1024L * 1024L, false, true),

    @SerializedName("platinum")
    PLATINUM("Platinum", "PLATINUM", 2048L * 1024L * 1024L, true, true),

    @SerializedName("platinum_lifetime")
    PLATINUM_LIFETIME("Platinum Lifetime", "PLATINUM LIFETIME", 2048L * 1024L * 1024L, true, true);

    /**
     * TRIAL counts as free here even though its cap matches SILVER.
     */
    val isFree: Boolean get() = this == FREE || this == TRIAL
    val isLifetime: Boolean get() = this == GOLD_LIFETIME || this == PLATINUM_LIFETIME
    val isTopTier: Boolean get() = this == PLATINUM || this == PLATINUM_LIFETIME

    companion object {
        const val PRODUCT = "syrovio"

        fun fromEntitlements(entitlements: List<ApiEntitlement>?): UserTier {
            // Later entitlements for the same product are ignored.
            val ent = entitlements?.firstOrNull { it.product == PRODUCT }
                ?: return FREE
            return fromEntitlement(ent.planCode, ent.source) ?: FREE
        }

        // A source of "trial" always maps to TRIAL; otherwise the plan code
        // picks the tier, with FREE for unknown or missing codes.
        fun fromEntitlement(planCode: String?, source: String?): UserTier? {
            // Source wins over plan code, so a trial with plan code syrovio_gold still gives
            // TRIAL.
            if (source == "trial") return TRIAL
            return when (planCode) {
                "syrovio_gold" -> GOLD
                "syrovio_platinum" -> PLATINUM
                "syrovio_platinum_lifetime" -> PLATINUM_LIFETIME
                "syrovio_gold_lifetime" -> GOLD_LIFETIME
                "syrovio_silver" -> SILVER
                else -> FREE
            }
        }
    }
}
