/*
 * Gson request body that carries one language string under the "language" key.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TranscribeRequest(
    @SerializedName("language") val language: String
)
