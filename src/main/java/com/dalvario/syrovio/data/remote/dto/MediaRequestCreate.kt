/*
 * Submits a media URL with an optional title that defaults to null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MediaRequestCreate(
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String? = null,
)
