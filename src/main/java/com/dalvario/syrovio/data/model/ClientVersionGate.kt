/*
 * Compares the running app's dotted version against two optional thresholds and picks a forced
 * update, an optional update or no update.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * analytics client-version rules for this app: below [minimalVersion] an update is forced, below
 * [latestVersion] one is offered.
 */
data class ClientVersionGate(
    @SerializedName("latest_version") val latestVersion: String? = null,
    @SerializedName("minimal_version") val minimalVersion: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
) {
    enum class Decision { FORCED, OPTIONAL, UP_TO_DATE }

    fun decision(current: String): Decision = when {
        // The forced check comes first, so a version below both thresholds gives FORCED. A null
        // threshold is skipped.
        minimalVersion != null && compare(current, minimalVersion) < 0 -> Decision.FORCED
        latestVersion != null && compare(current, latestVersion) < 0 -> Decision.OPTIONAL
        else -> Decision.UP_TO_DATE
    }

    private fun compare(a: String, b: String): Int {
        // Parts that are not numbers count as 0, so "1.2-beta" splits into "1" and "2-beta" and
        // reads as 1.0.
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, so "1.2" equals "1.2.0". Parts compare as
        // numbers, so "1.10" ranks above "1.9".
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
