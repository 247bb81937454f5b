package com.dalvario.syrovio.scoring.local

import com.google.gson.annotations.SerializedName

/** The published phonology tables: their version and the files that make them up. */
data class PhonologyManifest(
    @SerializedName("version") val version: Int = 0,
    @SerializedName("files") val files: List<File> = emptyList(),
) {
    data class File(
        @SerializedName("path") val path: String = "",
        @SerializedName("url") val url: String = "",
    )
}

/** A failed HTTP fetch of a phonology file. */
class PhonologyFetchException(message: String) : Exception(message)
