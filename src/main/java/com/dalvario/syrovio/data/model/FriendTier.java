/*
 * Three friend tiers, mapped to lowercase JSON names for Gson and to capitalized labels for
 * display.
 */
package com.dalvario.syrovio.data.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * FriendTier names the friend tier levels.
 */
public enum FriendTier {
    @com.google.gson.annotations.SerializedName("silver")
    SILVER,
    @com.google.gson.annotations.SerializedName("gold")
    GOLD,
    @com.google.gson.annotations.SerializedName("platinum")
    PLATINUM;

    /**
     * Holds the constants in declaration order (silver, gold, platinum), as getEntries returns
     * them.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /** Display label. */
    public final java.lang.String getLabel() {
        switch (this) {
            case SILVER:
                return "Silver";
            case GOLD:
                return "Gold";
            case PLATINUM:
                return "Platinum";
            // Only a constant added without a case here reaches this line and makes getLabel
            // throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
