/*
 * Fixed set of feedback categories, each with a lowercase wire name for Gson and an English label
 * for display.
 */
package com.dalvario.syrovio.data.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** FeedbackCategory is the category of a feedback submission. */
public enum FeedbackCategory {
    /**
     * SerializedName fixes each constant's JSON string for Gson, so renaming a constant keeps the
     * wire value while editing these strings changes it.
     */
    @com.google.gson.annotations.SerializedName("bug")
    BUG,
    @com.google.gson.annotations.SerializedName("feature_request")
    FEATURE_REQUEST,
    @com.google.gson.annotations.SerializedName("billing")
    BILLING,
    @com.google.gson.annotations.SerializedName("account_issue")
    ACCOUNT_ISSUE,
    @com.google.gson.annotations.SerializedName("pronunciation_quality")
    PRONUNCIATION_QUALITY,
    @com.google.gson.annotations.SerializedName("other")
    OTHER;

    /**
     * Built once from values(), in declaration order, and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /** Display label. */
    public final java.lang.String getLabel() {
        switch (this) {
            case BUG:
                return "Bug";
            case FEATURE_REQUEST:
                return "Feature request";
            case BILLING:
                return "Billing";
            case ACCOUNT_ISSUE:
                return "Account issue";
            case PRONUNCIATION_QUALITY:
                return "Pronunciation quality";
            case OTHER:
                return "Other";
            default:
                // Reached only by a constant with no case above; a new constant must get a label
                // here or getLabel throws.
                throw new NoWhenBranchMatchedException();
        }
    }
}
