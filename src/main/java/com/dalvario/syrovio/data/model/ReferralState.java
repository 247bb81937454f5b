/*
 * Three referral states, signup, qualified and disqualified, serialized by Gson under those
 * lowercase names and listed by getEntries in that order.
 */
package com.dalvario.syrovio.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** ReferralState is the state of a referral. */
public enum ReferralState {
    @com.google.gson.annotations.SerializedName("signup")
    SIGNUP,
    @com.google.gson.annotations.SerializedName("qualified")
    QUALIFIED,
    @com.google.gson.annotations.SerializedName("disqualified")
    DISQUALIFIED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
