/*
 * Describes a discovery tag read from JSON, with display text for its usage count.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DiscoverTag(
    @SerializedName("slug")        val slug:        String,
    @SerializedName("label")       val label:       String,
    @SerializedName("usage_count") val usageCount:  Int,
) {
    /**
     * Recomputed through DiscoveryKt.compactCount on every read and never cached.
     */
    val usageCountFormatted: String get() = DiscoveryKt.compactCount(usageCount)
}
