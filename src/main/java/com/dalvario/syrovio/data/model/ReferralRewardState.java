/*
 * Four states a referral reward can be in, each read from and written to JSON by Gson under its
 * lowercase name; getEntries exposes them in declaration order, pending first.
 */
package com.dalvario.syrovio.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** ReferralRewardState is the state of a referral reward. */
public enum ReferralRewardState {
    @com.google.gson.annotations.SerializedName("pending")
    PENDING,
    @com.google.gson.annotations.SerializedName("claimable")
    CLAIMABLE,
    @com.google.gson.annotations.SerializedName("claimed")
    CLAIMED,
    @com.google.gson.annotations.SerializedName("expired")
    EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
