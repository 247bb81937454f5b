package com.dalvario.syrovio.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** SearchSort is the sort order for search results. */
public enum SearchSort {
    /**
     * The wire string is held apart from the constant name, so a constant can be renamed without
     * changing getWire.
     */
    NEWEST("newest"),
    RELEVANCE("relevance"), 
    POPULAR("popular");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    // Serialized value of the sort order.
    private final java.lang.String wire;

    SearchSort(java.lang.String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Serialized value of the sort order.
     */
    public final java.lang.String getWire() {
        return wire;
    }
}
