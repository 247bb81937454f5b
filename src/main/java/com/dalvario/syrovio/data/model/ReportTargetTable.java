/*
 * Kinds of record a report can point at, media items or segments, sent through Gson as the
 * snake_case names media_items and segments.
 */
package com.dalvario.syrovio.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReportTargetTable {
    @com.google.gson.annotations.SerializedName("media_items")
    MEDIA_ITEMS,
    @com.google.gson.annotations.SerializedName("segments")
    SEGMENTS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
