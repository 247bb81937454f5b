/*
 * Body for retrying a download, with an optional language defaulting to null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RetryDownloadRequest(
    @SerializedName("language")
    val language: String? = null
)
