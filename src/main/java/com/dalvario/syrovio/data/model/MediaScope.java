/*
 * Two media library scopes, favorite and private, carried as lowercase JSON strings through Gson's
 * SerializedName mapping, with entries kept in declaration order.
 */
package com.dalvario.syrovio.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** MediaScope is the media library scope. */
public enum MediaScope {
    @com.google.gson.annotations.SerializedName("favorite")
    FAVORITE,
    @com.google.gson.annotations.SerializedName("private")
    PRIVATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
