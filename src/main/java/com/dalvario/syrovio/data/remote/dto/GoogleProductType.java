package com.dalvario.syrovio.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import coroutines.f_2;

import enums.a_2;

public enum GoogleProductType {
    /**
     * JSON uses the annotation strings, not the constant names. Renaming a constant is harmless,
     * but changing a string changes the wire form.
     */
    @SerializedName("subscription")
    SUBSCRIPTION,
    @SerializedName("one_time")
    ONE_TIME;
    
    /**
     * Built once from values() when the class initialises.
     */
    private static final a_2 entries = f_2.g(values());
    
    public static a_2 getEntries() {
        return entries;
    }
    
    GoogleProductType() {
    }
}
