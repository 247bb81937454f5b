package com.dalvario.syrovio.data.remote

import com.google.gson.JsonObject

/** A session event: its id, type name and JSON payload. */
data class SessionEvent(
    val id: Int,
    val type: String,
    val payload: JsonObject,
)
