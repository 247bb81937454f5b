package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Usage snapshot carrying the upload quota and cloud limits.
 *
 * All nested blocks are optional so a missing block parses as null.
 */
data class UsageSnapshot(
    @SerializedName("uploads") val uploads: UsageUploadsBlock? = null,
    @SerializedName("cloud") val cloud: UsageCloudBlock? = null,
)
