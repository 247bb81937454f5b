/*
 * Reasons a user can pick when reporting something, each with a lowercase JSON name for Gson, a
 * short label and a one-line hint; getLabel and getHint switch over the same five constants.
 */
package com.dalvario.syrovio.data.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** ReportReason is the cause a user gives for a report. */
public enum ReportReason {
    @com.google.gson.annotations.SerializedName("inappropriate")
    INAPPROPRIATE,
    @com.google.gson.annotations.SerializedName("copyright")
    COPYRIGHT,
    @com.google.gson.annotations.SerializedName("spam")
    SPAM,
    @com.google.gson.annotations.SerializedName("broken")
    BROKEN,
    @com.google.gson.annotations.SerializedName("other")
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Gives the headline text for the reason; for example, SPAM yields "Spam or misleading".
     */
    public final java.lang.String getLabel() {
        switch (this) {
            case INAPPROPRIATE:
                return "Inappropriate content";
            case COPYRIGHT:
                return "Copyright violation";
            case SPAM:
                return "Spam or misleading";
            case BROKEN:
                return "Broken or wrong";
            case OTHER:
                return "Something else";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Gives a longer explanation paired with the label; the hint for OTHER points the user to
     * further text below.
     */
    public final java.lang.String getHint() {
        switch (this) {
            case INAPPROPRIATE:
                return "Nudity, hate, or harassment";
            case COPYRIGHT:
                return "Unauthorized use of protected material";
            case SPAM:
                return "Ads, scams, or bait";
            case BROKEN:
                return "Won't play, or transcript is wrong";
            case OTHER:
                return "Tell us more below";
            // Both switches must gain a case for any new constant, or that constant throws here
            // and in getLabel.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
