/*
 * Gson-mapped daily challenge record with a derived completion flag.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DailyChallenge(
    @SerializedName("type")         val type: String,
    @SerializedName("target")       val target: Int,
    @SerializedName("progress")     val progress: Int,
    @SerializedName("completed_at") val completedAt: String? = null,
    @SerializedName("label")        val label: String,
    @SerializedName("sub")          val sub: String? = null,
) {
    /**
     * True when completed_at is set or progress reaches target, e.g. progress 5 of target 5 with
     * no timestamp.
     */
    val isCompleted: Boolean get() = completedAt != null || progress >= target
}
