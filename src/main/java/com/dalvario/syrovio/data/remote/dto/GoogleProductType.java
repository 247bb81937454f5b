/*
 * Enum of the two product kinds, whose Gson names are the lowercase JSON strings subscription and
 * one_time.
 */
package com.dalvario.syrovio.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum GoogleProductType {
    @SerializedName("subscription")
    SUBSCRIPTION,
    @SerializedName("one_time")
    ONE_TIME;
    
    /**
     * Built once from values() when the enum class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
    
    GoogleProductType() {
    }
}
