/*
 * Runs a suspending API call, turning HTTP and I/O failures into NetworkException variants.
 */
@file:JvmName("ApiCallKt")

package com.dalvario.syrovio.data.remote

import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException

/** Translates HTTP and transport failures into [NetworkException]. */
suspend fun <T> apiCall(gson: Gson, call: suspend () -> T): T {
    return try {
        call()
    } catch (e: HttpException) {
        // A missing or unparsable error body yields null, so only the status code remains and no
        // parse error escapes.
        val body = e.response()?.errorBody()?.string()?.let {
            runCatching { gson.fromJson(it, ApiErrorBody::class.java) }.getOrNull()
        }
        throw NetworkException.Http(e.code(), body?.error, body?.message)
    } catch (e: IOException) {
        throw NetworkException.Transport(e)
    }
}
